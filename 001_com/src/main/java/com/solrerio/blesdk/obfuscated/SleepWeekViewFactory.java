/*
 * Supplies SleepWeekContract.View2 for injection. get, createInstance and provideInstance all end
 * in proxyProvideSleepWeekView, which reads the held module's week view on every call. The module
 * therefore decides whether the same view instance comes back each time.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepWeekViewFactory implements Factory {
    /**
     * Set once in the constructor; each get call reads the view from it again.
     */
    private SleepOverviewViews module;

    public SleepWeekViewFactory(SleepOverviewViews sleepOverviewModule) {
        this.module = sleepOverviewModule;
    }

    public static SleepWeekContract.View2 provideInstance(SleepOverviewViews sleepOverviewModule) {
        return proxyProvideSleepWeekView(sleepOverviewModule);
    }

    public static SleepWeekContract.View2 proxyProvideSleepWeekView(SleepOverviewViews sleepOverviewModule) {
        // If the module's getWeekView returns null, this fails here with the given
        // message, before the null reaches the presenter.
        return Preconditions.checkNotNull(sleepOverviewModule.getWeekView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SleepWeekContract.View2 createInstance() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
