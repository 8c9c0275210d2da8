/*
 * Supplies the active-time view stored in a DashboardViews module. get passes through
 * createActiveTimeView and proxyActiveTimeView to provideActiveTimeView. That method reads the
 * module's getter and throws a NullPointerException with the given message when the view is null,
 * so a null view is never handed on.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActiveTimeViewFactory implements Factory {
    private DashboardViews module;

    public ActiveTimeViewFactory(DashboardViews module) {
        this.module = module;
    }

    public static ActiveTimeContract.View2 proxyActiveTimeView(DashboardViews dashboardViews) {
        return provideActiveTimeView(dashboardViews);
    }

    public static ActiveTimeContract.View2 provideActiveTimeView(DashboardViews dashboardViews) {
        return Preconditions.checkNotNull(dashboardViews.getActiveTimeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActiveTimeContract.View2 createActiveTimeView() {
        return proxyActiveTimeView(this.module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        return createActiveTimeView();
    }
}
