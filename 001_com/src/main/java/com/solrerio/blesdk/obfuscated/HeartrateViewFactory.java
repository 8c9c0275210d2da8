/*
 * Supplies the heart-rate summary view kept in a DashboardViews module. get goes through
 * createHeartrateView and proxyHeartrateView to provideHeartrateView. That method calls
 * getHeartrateView and, via checkNotNull, throws a NullPointerException with the given message if
 * the view is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartrateViewFactory implements Factory {
    private DashboardViews module;

    public HeartrateViewFactory(DashboardViews module) {
        this.module = module;
    }

    public static HeartRateSummaryContract.View proxyHeartrateView(DashboardViews dashboardViews) {
        return provideHeartrateView(dashboardViews);
    }

    public static HeartRateSummaryContract.View provideHeartrateView(DashboardViews dashboardViews) {
        return Preconditions.checkNotNull(dashboardViews.getHeartrateView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HeartRateSummaryContract.View createHeartrateView() {
        return proxyHeartrateView(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createHeartrateView();
    }
}
