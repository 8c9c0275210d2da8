package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;

public final class GoalTrackingContract {

    /**
     * Besides the base start and stop, the presenter exposes initialize, refresh and retry as
     * separate entry points.
     */
    public static abstract class Presenter extends BasePresenter {

        public abstract void initialize();

        public abstract void refresh();

        public abstract void retry();
    }

    public interface View extends BaseView<Presenter> {

        void showLoading();

        void showSummary(ActivitySummaryList<GoalTrackingSummary> activitySummaryList);
    }
}
