/*
 * Supplies SleepMonthContract.View2 for injection. get, createInstance and provideInstance all end
 * in proxyProvideSleepMonthView, which reads the held module's month view on every call. The
 * module therefore decides whether the same view instance comes back each time.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepMonthViewFactory implements Factory {
    /**
     * Set once in the constructor; each get call reads the view from it again.
     */
    private SleepOverviewViews module;

    public SleepMonthViewFactory(SleepOverviewViews sleepOverviewModule) {
        this.module = sleepOverviewModule;
    }

    public static SleepMonthContract.View2 provideInstance(SleepOverviewViews sleepOverviewModule) {
        return proxyProvideSleepMonthView(sleepOverviewModule);
    }

    public static SleepMonthContract.View2 proxyProvideSleepMonthView(SleepOverviewViews sleepOverviewModule) {
        // If the module's getMonthView returns null, this fails here with the given
        // message, before the null reaches the presenter.
        return Preconditions.checkNotNull(sleepOverviewModule.getMonthView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SleepMonthContract.View2 createInstance() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
