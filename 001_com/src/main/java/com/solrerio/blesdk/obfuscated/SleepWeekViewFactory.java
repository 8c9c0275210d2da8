package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Dagger factory that gets the week view from the module. Each get() asks the module again.
 */
public final class SleepWeekViewFactory implements Factory {
    private SleepOverviewModule module;

    public static SleepWeekContract.View2 provideInstance(SleepOverviewModule sleepOverviewModule) {
        return proxyProvideSleepWeekView(sleepOverviewModule);
    }

    public static SleepWeekContract.View2 proxyProvideSleepWeekView(SleepOverviewModule sleepOverviewModule) {
        // If the module's provideSleepWeekView returns null, this fails here with the given
        // message, before the null reaches the presenter.
        return Preconditions.checkNotNull(sleepOverviewModule.provideSleepWeekView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SleepWeekContract.View2 createInstance() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
