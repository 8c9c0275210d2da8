/*
 * Pairs a view that shows a loading state or a paged list of activity summaries with a presenter
 * that handles date changes, refresh and data-source setup.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

public final class ActiveTimeContract {

    public interface View2 extends BaseView<Presenter> {
        void showLoading();

        void showSummaries(PagedList<ActivitySummary> activitySummaryList);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void onDateChanged();

        public abstract void onRefresh();

        public abstract void initDataSource();
    }
}
