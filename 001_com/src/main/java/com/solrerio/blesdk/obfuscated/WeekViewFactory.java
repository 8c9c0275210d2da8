/*
 * Supplies the week view from ActiveTimeOverviewModule to Dagger; get() delegates down to
 * proxyProvideWeekView, which fails with the @Provides message if getWeekView returns null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Holds no state beyond the module, whose field is final, so repeated get() calls return the same
 * view object.
 */
public final class WeekViewFactory implements Factory {

    private ActiveTimeOverviewModule module;

    public WeekViewFactory(ActiveTimeOverviewModule module) {
        this.module = module;
    }

    public static ActiveTimeWeekContract.WeekView provideInstance(ActiveTimeOverviewModule instance) {
        return proxyProvideWeekView(instance);
    }

    public static ActiveTimeWeekContract.WeekView proxyProvideWeekView(ActiveTimeOverviewModule instance) {
        return Preconditions.checkNotNull(instance.getWeekView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActiveTimeWeekContract.WeekView provideWeekView() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return provideWeekView();
    }
}
