package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * All entry points end at provideNonNullDashboardView. The holder is read again on every call, not
 * cached.
 */
public final class DashboardViewFactory implements Factory<DashboardContract.View2> {
    private ViewProvidersHolder module;

    @Override
    public DashboardContract.View2 get() {
        return createDashboardView();
    }

    public static DashboardContract.View2 provideDashboardView(ViewProvidersHolder module) {
        return provideNonNullDashboardView(module);
    }

    public DashboardContract.View2 createDashboardView() {
        return provideDashboardView(module);
    }

    public static DashboardContract.View2 provideNonNullDashboardView(ViewProvidersHolder module) {
        // The holder's view is passed to Preconditions.checkNotNull with the non-@Nullable provider message.
        return Preconditions.checkNotNull(module.getDashboardView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
