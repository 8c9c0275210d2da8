/*
 * Supplies the day view for injection: provideInstance goes through proxyDayView, which reads
 * getDayView from the ActivityOverviewViews module and rejects a null result with checkNotNull, so
 * a missing day view fails here with a NullPointerException carrying the given message.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityOverviewDayViewModule_ProvideFactory implements Factory {
    private ActivityOverviewViews module;

    public ActivityOverviewDayViewModule_ProvideFactory(ActivityOverviewViews module) {
        this.module = module;
    }

    public static OverviewDayContract.View2 provideInstance(ActivityOverviewViews activityOverviewViews) {
        return proxyDayView(activityOverviewViews);
    }

    public static OverviewDayContract.View2 proxyDayView(ActivityOverviewViews activityOverviewViews) {
        return Preconditions.checkNotNull(activityOverviewViews.getDayView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public OverviewDayContract.View2 provide() {
        return provideInstance(this.module);
    }

    /**
     * Raw Factory entry point, so the typed result of provide comes back as Object; the module is
     * read again on every call.
     */
    @Override
    public Object get() {
        return provide();
    }
}
