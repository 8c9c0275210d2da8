/*
 * Hands out the activity detail view held by a DashboardViews module. get, createActivityView and
 * proxyActivityView each delegate down to provideActivityView. That method calls getActivityView
 * and lets checkNotNull throw a NullPointerException if the result is null, so callers never
 * receive null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityViewFactory implements Factory {
    private DashboardViews module;

    public ActivityViewFactory(DashboardViews module) {
        this.module = module;
    }

    public static DashboardActivityContract.DetailView proxyActivityView(DashboardViews dashboardViews) {
        return provideActivityView(dashboardViews);
    }

    public static DashboardActivityContract.DetailView provideActivityView(DashboardViews dashboardViews) {
        return Preconditions.checkNotNull(dashboardViews.getActivityView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public DashboardActivityContract.DetailView createActivityView() {
        return proxyActivityView(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createActivityView();
    }
}
