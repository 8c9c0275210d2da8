/*
 * Holds the day, week and month views for one overview screen and hands them to the three view
 * factories. The constructor rejects null for each argument with the Kotlin null check, and the
 * fields are final. So the getters never return null, and the factories' null checks pass for any
 * module built here.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class GoalTrackingViewsModule {

    private final DetailContract.View dayView;
    private final GoalTrackingOverviewWeekContract.View weekView;
    private final MonthContract.MonthView monthView;

    /**
     * The overview fragment passes its three child fragments here, each acting as the view for its
     * contract.
     */
    public GoalTrackingViewsModule(DetailContract.View mGoalTrackingOverviewDayView, GoalTrackingOverviewWeekContract.View mGoalTrackingOverviewWeekView, MonthContract.MonthView mGoalTrackingOverviewMonthView) {
        Intrinsics.checkParameterIsNotNull(mGoalTrackingOverviewDayView, "mGoalTrackingOverviewDayView");
        Intrinsics.checkParameterIsNotNull(mGoalTrackingOverviewWeekView, "mGoalTrackingOverviewWeekView");
        Intrinsics.checkParameterIsNotNull(mGoalTrackingOverviewMonthView, "mGoalTrackingOverviewMonthView");
        this.dayView = mGoalTrackingOverviewDayView;
        this.weekView = mGoalTrackingOverviewWeekView;
        this.monthView = mGoalTrackingOverviewMonthView;
    }

    public final DetailContract.View getDayView() {
        return this.dayView;
    }

    public final MonthContract.MonthView getMonthView() {
        return this.monthView;
    }

    public final GoalTrackingOverviewWeekContract.View getWeekView() {
        return this.weekView;
    }
}
