/*
 * Holds the day, week and month views for the active-time overview so the three view factories can
 * hand them to Dagger. The constructor rejects null for each view, and the fields are final. Each
 * getter therefore returns the same non-null object for the module's lifetime.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveTimeOverviewModule {

    /**
     * Typed as the workout contract's view, and DayViewFactory returns it under that same type.
     */
    private final WorkoutContract.View2 dayView;

    private final ActiveTimeWeekContract.WeekView weekView;

    private final ActiveTimeMonthContract.MonthView monthView;

    public ActiveTimeOverviewModule(WorkoutContract.View2 mActiveTimeOverviewDayView,
            ActiveTimeWeekContract.WeekView mActiveTimeOverviewWeekView,
            ActiveTimeMonthContract.MonthView mActiveTimeOverviewMonthView) {
        Intrinsics.checkNotNullParameter(mActiveTimeOverviewDayView, "mActiveTimeOverviewDayView");
        Intrinsics.checkNotNullParameter(mActiveTimeOverviewWeekView, "mActiveTimeOverviewWeekView");
        Intrinsics.checkNotNullParameter(mActiveTimeOverviewMonthView, "mActiveTimeOverviewMonthView");
        this.dayView = mActiveTimeOverviewDayView;
        this.weekView = mActiveTimeOverviewWeekView;
        this.monthView = mActiveTimeOverviewMonthView;
    }

    public final WorkoutContract.View2 getDayView() {
        return this.dayView;
    }

    public final ActiveTimeWeekContract.WeekView getWeekView() {
        return this.weekView;
    }

    public final ActiveTimeMonthContract.MonthView getMonthView() {
        return this.monthView;
    }
}
