/*
 * Provides the goal-tracking view from a DashboardViews module. get delegates through
 * createGoalTrackingView and proxyGoalTrackingView to provideGoalTrackingView. That method calls
 * getGoalTrackingView and uses checkNotNull to throw a NullPointerException with its message
 * rather than return null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GoalTrackingViewFactory implements Factory {
    private DashboardViews module;

    public GoalTrackingViewFactory(DashboardViews module) {
        this.module = module;
    }

    public static GoalTrackingContract.View proxyGoalTrackingView(DashboardViews dashboardViews) {
        return provideGoalTrackingView(dashboardViews);
    }

    public static GoalTrackingContract.View provideGoalTrackingView(DashboardViews dashboardViews) {
        return Preconditions.checkNotNull(dashboardViews.getGoalTrackingView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public GoalTrackingContract.View createGoalTrackingView() {
        return proxyGoalTrackingView(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createGoalTrackingView();
    }
}
