package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

/**
 * Pairs the active time view with its presenter; ActiveTimePresenterFactory passes a View2 into
 * DashboardActiveTimePresenter.
 */
public final class ActiveTimeContract {

    public interface View2 extends BaseView<Presenter> {
        void showLoading();

        void showSummaries(ActivitySummaryList<ActivitySummary> activitySummaryList);
    }

    public static abstract class Presenter extends BasePresenter {
        public abstract void onDateChanged();

        public abstract void onRefresh();

        public abstract void onSync();
    }
}
