/*
 * Provides the HomeDashboardContract.View2 from a ViewProvidersHolder. get() chains through
 * createDashboardView and provideDashboardView to provideNonNullDashboardView, which reads
 * getDashboardView(). The holder accepts only a non-null view and keeps it final, so repeated
 * get() calls on one factory yield the same instance.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DashboardViewFactory implements Factory<HomeDashboardContract.View2> {
    /**
     * Set once by the constructor; a null module would throw at the first get().
     */
    private ViewProvidersHolder module;

    public DashboardViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public HomeDashboardContract.View2 get() {
        return createDashboardView();
    }

    public static HomeDashboardContract.View2 provideDashboardView(ViewProvidersHolder module) {
        return provideNonNullDashboardView(module);
    }

    public HomeDashboardContract.View2 createDashboardView() {
        return provideDashboardView(module);
    }

    public static HomeDashboardContract.View2 provideNonNullDashboardView(ViewProvidersHolder module) {
        // The holder's view is passed to Preconditions.checkNotNull with the non-@Nullable provider message.
        return Preconditions.checkNotNull(module.getDashboardView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
