/*
 * Keeps the goal-edit view passed in, refusing null, and returns it from getView for
 * GoalModuleProvideViewFactory.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class GoalModule {
    private final ProfileGoalEditContract.View2 view;

    public GoalModule(ProfileGoalEditContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    public final ProfileGoalEditContract.View2 getView() {
        return this.view;
    }
}
