/*
 * Declares a week view that shows a BarChartHelper summary and a presenter with no extra methods.
 */
package com.solrerio.blesdk.obfuscated;

public final class ActivityOverviewWeekContract {

    public interface View extends BaseView<Presenter> {
        void showWeekSummary(BarChartHelper barChartHelper);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
