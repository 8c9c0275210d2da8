/*
 * Hands out the ActivityContract.View2 that a DashboardViews module returns from getCaloriesView.
 * get delegates through createCaloriesView and proxyCaloriesView to provideCaloriesView. There,
 * checkNotNull throws a NullPointerException with the given message when the view is null, so a
 * null view is never returned.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CaloriesViewFactory implements Factory {
    private DashboardViews module;

    public CaloriesViewFactory() {
    }

    public CaloriesViewFactory(DashboardViews module) {
        this.module = module;
    }

    public static ActivityContract.View2 proxyCaloriesView(DashboardViews dashboardViews) {
        return provideCaloriesView(dashboardViews);
    }

    public static ActivityContract.View2 provideCaloriesView(DashboardViews dashboardViews) {
        return Preconditions.checkNotNull(dashboardViews.getCaloriesView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActivityContract.View2 createCaloriesView() {
        return proxyCaloriesView(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createCaloriesView();
    }
}
