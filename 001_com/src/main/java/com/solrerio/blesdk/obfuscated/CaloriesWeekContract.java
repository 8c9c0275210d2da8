package com.solrerio.blesdk.obfuscated;

public final class CaloriesWeekContract {

    public interface View extends BaseView<Presenter> {

        /**
         * The fragment casts this model to BarChart.ChartModel, so any other BarChartHelper type fails
         * there.
         */
        void showWeekDetails(BarChartHelper baseModel);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
