/*
 * Holds the day, week and month views passed in by CaloriesOverviewFragment and returns them to
 * the Dagger factories that provide each. The fields are final and set once in the constructor.
 */
package com.solrerio.blesdk.obfuscated;

public final class CaloriesOverviewViewModule {
    private final CaloriesMonthContract.View monthView;
    private final WorkoutSessionContract.View2 dayView;
    private final CaloriesWeekContract.View weekView;

    public CaloriesOverviewViewModule(WorkoutSessionContract.View2 view, CaloriesWeekContract.View view2, CaloriesMonthContract.View view3) {
        this.dayView = view;
        this.weekView = view2;
        this.monthView = view3;
    }

    public final WorkoutSessionContract.View2 getDayView() {
        return this.dayView;
    }

    public final CaloriesWeekContract.View getWeekView() {
        return this.weekView;
    }

    public final CaloriesMonthContract.View getMonthView() {
        return this.monthView;
    }
}
