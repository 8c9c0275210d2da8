/*
 * Supplies the GoalTrackingView held by a GoalTrackingViewModule as a Factory. get calls
 * createView, which goes through provideView to provideViewChecked and reads the view from the
 * module. Dagger's checkNotNull throws NullPointerException with the given message if the view is
 * null, although the module's constructor already refuses null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GoalTrackingViewModuleProvideViewFactory implements Factory {
    public GoalTrackingViewModuleProvideViewFactory(GoalTrackingViewModule module) {
        this.module = module;
    }

    public static GoalTrackingDetailContract.GoalTrackingView provideView(GoalTrackingViewModule goalTrackingViewModule) {
        return provideViewChecked(goalTrackingViewModule);
    }

    public static GoalTrackingDetailContract.GoalTrackingView provideViewChecked(GoalTrackingViewModule goalTrackingViewModule) {
        return Preconditions.checkNotNull(goalTrackingViewModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public GoalTrackingDetailContract.GoalTrackingView createView() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return createView();
    }

    private GoalTrackingViewModule module;
}
