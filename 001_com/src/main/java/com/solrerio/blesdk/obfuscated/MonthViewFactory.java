/*
 * Supplies the month view from ActiveTimeOverviewModule to Dagger. get() delegates through
 * provideMonthView and provideInstance to the proxy, where a null from the module fails
 * checkNotNull with the @Provides message. Nothing is cached, and each call reads the module's
 * field again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MonthViewFactory implements Factory {
    private ActiveTimeOverviewModule module;

    public MonthViewFactory(ActiveTimeOverviewModule module) {
        this.module = module;
    }

    public static ActiveTimeMonthContract.MonthView provideInstance(
            ActiveTimeOverviewModule instance) {
        return proxyProvideMonthView(instance);
    }

    /** Proxies {@link ActiveTimeOverviewModule#getMonthView()}. */
    public static ActiveTimeMonthContract.MonthView proxyProvideMonthView(
            ActiveTimeOverviewModule instance) {
        return Preconditions.checkNotNull(
                instance.getMonthView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActiveTimeMonthContract.MonthView provideMonthView() {
        return provideInstance(module);
    }

    @Override
    public Object get() {
        return provideMonthView();
    }
}
