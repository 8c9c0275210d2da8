/*
 * Holds the GoalTrackingView that is handed out as a dependency. The constructor rejects null
 * through the Kotlin parameter check, so getView cannot return null.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class GoalTrackingViewModule {
    private final GoalTrackingDetailContract.GoalTrackingView view;

    public GoalTrackingViewModule(GoalTrackingDetailContract.GoalTrackingView mView) {
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.view = mView;
    }

    public final GoalTrackingDetailContract.GoalTrackingView getView() {
        return this.view;
    }
}
