/*
 * Supplies the month view for injection from the ActivityOverviewViews module, and checkNotNull
 * rejects a null getMonthView result with a NullPointerException.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityOverviewMonthViewModule_ProvideFactory implements Factory {
    private ActivityOverviewViews module;

    /**
     * Leaves module unset, so provide can only succeed on an instance built with the one-argument
     * constructor.
     */
    public ActivityOverviewMonthViewModule_ProvideFactory() {
    }

    public ActivityOverviewMonthViewModule_ProvideFactory(ActivityOverviewViews module) {
        this.module = module;
    }

    public static ActivityOverviewMonthContract.View provideInstance(ActivityOverviewViews activityOverviewViews) {
        return proxyMonthView(activityOverviewViews);
    }

    public static ActivityOverviewMonthContract.View proxyMonthView(ActivityOverviewViews activityOverviewViews) {
        return Preconditions.checkNotNull(activityOverviewViews.getMonthView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActivityOverviewMonthContract.View provide() {
        return provideInstance(this.module);
    }

    /**
     * Raw Factory entry point that returns provide's result as Object and reads the module on each
     * call.
     */
    @Override
    public Object get() {
        return provide();
    }
}
