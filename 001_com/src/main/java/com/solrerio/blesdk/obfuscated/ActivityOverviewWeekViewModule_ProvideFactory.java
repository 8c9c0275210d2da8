/*
 * Supplies the week view for injection: provideInstance goes through proxyWeekView, which reads
 * getWeekView from the module and throws a NullPointerException with the given message when it is
 * null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityOverviewWeekViewModule_ProvideFactory implements Factory {
    private ActivityOverviewViews module;

    public ActivityOverviewWeekViewModule_ProvideFactory(ActivityOverviewViews module) {
        this.module = module;
    }

    public static ActivityOverviewWeekContract.View provideInstance(ActivityOverviewViews activityOverviewViews) {
        return proxyWeekView(activityOverviewViews);
    }

    public static ActivityOverviewWeekContract.View proxyWeekView(ActivityOverviewViews activityOverviewViews) {
        return Preconditions.checkNotNull(activityOverviewViews.getWeekView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActivityOverviewWeekContract.View provide() {
        return provideInstance(this.module);
    }

    /**
     * Raw Factory entry point that returns provide's result as Object; the module is read on every
     * call.
     */
    @Override
    public Object get() {
        return provide();
    }
}
