/*
 * Dagger module that carries the three page views of the heart rate overview. The constructor
 * rejects a null view, and each provide method returns its stored view unchanged to the matching
 * factory.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class HeartRateOverviewModule {
  private final HeartRateOverviewDayContract.View dayView;

  private final HeartRateWeekContract.View2 weekView;

  private final HeartRateOverviewMonthContract.MonthView monthView;

  /**
   * checkNotNullParameter throws with the parameter name in its message, and all three checks run
   * before any field is assigned.
   */
  public HeartRateOverviewModule(
      HeartRateOverviewDayContract.View mHeartRateOverviewDayView,
      HeartRateWeekContract.View2 mHeartRateOverviewWeekView,
      HeartRateOverviewMonthContract.MonthView mHeartRateOverviewMonthView) {
    Intrinsics.checkNotNullParameter(
        mHeartRateOverviewDayView, "mHeartRateOverviewDayView");
    Intrinsics.checkNotNullParameter(
        mHeartRateOverviewWeekView, "mHeartRateOverviewWeekView");
    Intrinsics.checkNotNullParameter(
        mHeartRateOverviewMonthView, "mHeartRateOverviewMonthView");
    this.dayView = mHeartRateOverviewDayView;
    this.weekView = mHeartRateOverviewWeekView;
    this.monthView = mHeartRateOverviewMonthView;
  }

  public final HeartRateOverviewDayContract.View provideDayView() {
    return dayView;
  }

  public final HeartRateWeekContract.View2 provideWeekView() {
    return weekView;
  }

  public final HeartRateOverviewMonthContract.MonthView provideMonthView() {
    return monthView;
  }
}
