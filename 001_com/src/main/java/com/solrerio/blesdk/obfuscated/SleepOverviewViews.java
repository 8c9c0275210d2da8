/*
 * Immutable holder that carries the three sleep overview views into dependency injection.
 * SleepOverviewFragment builds it from its child fragments, and SleepOverviewDayViewFactory reads
 * the day view back out. Constructor order is day, week, month, and the getters return the same
 * references.
 */
package com.solrerio.blesdk.obfuscated;

public final class SleepOverviewViews {
    private final DataListContract.View2 dayView;
    private final SleepMonthContract.View2 monthView;
    private final SleepWeekContract.View2 weekView;

    public SleepOverviewViews(DataListContract.View2 mSleepOverviewDayView, SleepWeekContract.View2 mSleepOverviewWeekView, SleepMonthContract.View2 mSleepOverviewMonthView) {
        this.dayView = mSleepOverviewDayView;
        this.weekView = mSleepOverviewWeekView;
        this.monthView = mSleepOverviewMonthView;
    }

    public final DataListContract.View2 getDayView() {
        return this.dayView;
    }

    public final SleepMonthContract.View2 getMonthView() {
        return this.monthView;
    }

    public final SleepWeekContract.View2 getWeekView() {
        return this.weekView;
    }
}
