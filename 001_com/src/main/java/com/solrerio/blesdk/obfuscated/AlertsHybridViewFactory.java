/*
 * Supplies the HomeAlertsHybridContract.View held by a ViewProvidersHolder. get() passes through
 * createAlertsHybridView and provideAlertsHybridView to provideNonNullAlertsHybridView, which
 * reads getAlertsHybridView(). The holder refuses a null view and keeps it in a final field. So
 * repeated get() calls on one factory return the same object, and the null check cannot fail.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AlertsHybridViewFactory implements Factory<HomeAlertsHybridContract.View> {
    private ViewProvidersHolder module;

    public AlertsHybridViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public HomeAlertsHybridContract.View get() {
        return createAlertsHybridView();
    }

    public static HomeAlertsHybridContract.View provideAlertsHybridView(ViewProvidersHolder module) {
        return provideNonNullAlertsHybridView(module);
    }

    public HomeAlertsHybridContract.View createAlertsHybridView() {
        return provideAlertsHybridView(module);
    }

    public static HomeAlertsHybridContract.View provideNonNullAlertsHybridView(ViewProvidersHolder module) {
        // The holder's view is handed to Preconditions.checkNotNull together with the non-@Nullable provider message.
        return Preconditions.checkNotNull(module.getAlertsHybridView(),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
