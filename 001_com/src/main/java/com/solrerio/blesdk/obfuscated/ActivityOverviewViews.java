package com.solrerio.blesdk.obfuscated;

/**
 * Holds the three child views so the view factories can hand each one out; the fields are final
 * and set once.
 */
public final class ActivityOverviewViews {

    private final OverviewDayContract.View2 dayView;

    private final ActivityOverviewMonthContract.View monthView;

    private final ActivityOverviewWeekContract.View weekView;

    /**
     * Parameter order is day, week, month, matching the call in ActivityOverviewFragment.initUI.
     * Nulls are accepted here and rejected only by the factories' checkNotNull.
     */
    public ActivityOverviewViews(OverviewDayContract.View2 view, ActivityOverviewWeekContract.View view2, ActivityOverviewMonthContract.View view3) {
        this.dayView = view;
        this.weekView = view2;
        this.monthView = view3;
    }

    public final OverviewDayContract.View2 getDayView() {
        return this.dayView;
    }

    public final ActivityOverviewMonthContract.View getMonthView() {
        return this.monthView;
    }

    public final ActivityOverviewWeekContract.View getWeekView() {
        return this.weekView;
    }
}
