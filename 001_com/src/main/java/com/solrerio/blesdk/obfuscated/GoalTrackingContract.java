/*
 * Declares a goal tracking screen. Its presenter initializes and removes a data source observer
 * and loads summaries, while its view shows a loading state or a paged summary list.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;

public final class GoalTrackingContract {

    public static abstract class Presenter extends CoroutineService {

        public abstract void initDataSource();

        public abstract void loadGoalSummary();

        public abstract void removeDataSourceObserver();
    }

    public interface View extends BaseView<Presenter> {

        void showLoading();

        void showSummary(PagedList<GoalTrackingSummary> activitySummaryList);
    }
}
