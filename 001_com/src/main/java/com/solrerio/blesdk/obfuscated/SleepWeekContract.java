package com.solrerio.blesdk.obfuscated;

public final class SleepWeekContract {

    public static abstract class Presenter extends CoroutineService {
    }

    public interface View2 extends BaseView<SleepWeekContract.Presenter> {
        /**
         * The week fragment casts this to BarChart.ChartModel, so any other BarChartHelper type fails
         * there.
         */
        void showWeekDetails(BarChartHelper baseModel);
    }
}
