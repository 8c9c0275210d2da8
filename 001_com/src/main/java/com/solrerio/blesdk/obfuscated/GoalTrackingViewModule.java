package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the view instance supplied by the screen so the graph can provide it to the presenter.
 */
public final class GoalTrackingViewModule {
    private final GoalTrackingContract2.GoalTrackingView view;

    public GoalTrackingViewModule(GoalTrackingContract2.GoalTrackingView mView) {
        // Null is rejected here, so the provider's non-null check never fails for a module built
        // through this constructor.
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.view = mView;
    }

    public final GoalTrackingContract2.GoalTrackingView getView() {
        return this.view;
    }
}
