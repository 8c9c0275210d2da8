/*
 * Declares the week view's two display calls and an abstract presenter type that adds nothing to
 * CoroutineService.
 */
package com.solrerio.blesdk.obfuscated;

public final class GoalTrackingOverviewWeekContract {

    public interface View extends BaseView<GoalTrackingOverviewWeekContract.Presenter> {
        void showWeekDetails(BarChartHelper baseModel);

        void showEmptyState(boolean z);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
