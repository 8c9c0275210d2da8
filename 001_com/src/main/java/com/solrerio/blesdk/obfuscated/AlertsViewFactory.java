/*
 * Returns the AlarmsContract.AlarmsView stored in a ViewProvidersHolder. get(), createAlertsView
 * and the static provideAlertsView all end in provideNonNullAlertsView, which reads
 * getAlertsView(). The holder rejects null at construction and never reassigns the field, so one
 * factory hands back the same view on every call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AlertsViewFactory implements Factory<AlarmsContract.AlarmsView> {
    private ViewProvidersHolder module;

    public AlertsViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public AlarmsContract.AlarmsView get() {
        return createAlertsView();
    }

    public static AlarmsContract.AlarmsView provideAlertsView(ViewProvidersHolder module) {
        return provideNonNullAlertsView(module);
    }

    public AlarmsContract.AlarmsView createAlertsView() {
        return provideAlertsView(module);
    }

    public static AlarmsContract.AlarmsView provideNonNullAlertsView(ViewProvidersHolder module) {
        // The holder's view goes through Preconditions.checkNotNull with the message for a non-@Nullable provider
        // method.
        return Preconditions.checkNotNull(
                module.getAlertsView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
