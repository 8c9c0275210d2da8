/*
 * Supplies the day sleep view to the injection graph by reading it from a SleepOverviewViews
 * module; get and both static helpers all end in the same getDayView call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SleepOverviewDayViewFactory implements Factory<DataListContract.View2> {
    private SleepOverviewViews module;

    public SleepOverviewDayViewFactory(SleepOverviewViews sleepOverviewViews) {
        this.module = sleepOverviewViews;
    }

    public static DataListContract.View2 provideDayView(SleepOverviewViews sleepOverviewViews) {
        return provideNonNullDayView(sleepOverviewViews);
    }

    public static DataListContract.View2 provideNonNullDayView(SleepOverviewViews sleepOverviewViews) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module holds no day view, so callers never receive null.
        return Preconditions.checkNotNull(sleepOverviewViews.getDayView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataListContract.View2 get() {
        return provideDayView(this.module);
    }
}
