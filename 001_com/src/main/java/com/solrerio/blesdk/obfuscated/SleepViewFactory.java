/*
 * Returns the sleep overview view held by a DashboardViews module. get runs through
 * createSleepView and proxySleepView into provideSleepView. That method calls getSleepView and
 * lets checkNotNull throw a NullPointerException with its message on null, so only non-null views
 * come out.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepViewFactory implements Factory {
    private DashboardViews module;

    public SleepViewFactory(DashboardViews dashboardViews) {
        this.module = dashboardViews;
    }

    public static SleepOverviewContract.View2 proxySleepView(DashboardViews dashboardViews) {
        return provideSleepView(dashboardViews);
    }

    public static SleepOverviewContract.View2 provideSleepView(DashboardViews dashboardViews) {
        return Preconditions.checkNotNull(dashboardViews.getSleepView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SleepOverviewContract.View2 createSleepView() {
        return proxySleepView(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createSleepView();
    }
}
