/*
 * Supplies the goal-edit view: get calls provideViewInstance, which passes the stored module to
 * the static provideView and on to provideViewNonNull. That reads the module's view and throws
 * NullPointerException with a message if it is null, and a null goalModule fails on the getView
 * call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GoalModuleProvideViewFactory implements Factory<ProfileGoalEditContract.View2> {

    private GoalModule goalModule;

    public GoalModuleProvideViewFactory(GoalModule goalModule) {
        this.goalModule = goalModule;
    }

    public static ProfileGoalEditContract.View2 provideView(GoalModule instance) {
        return provideViewNonNull(instance);
    }

    public ProfileGoalEditContract.View2 provideViewInstance() {
        return provideView(goalModule);
    }

    @Override
    public ProfileGoalEditContract.View2 get() {
        return provideViewInstance();
    }

    public static ProfileGoalEditContract.View2 provideViewNonNull(GoalModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
