package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

/**
 * Pairs the activity summary view, which receives a PagedList, with a presenter that
 * loads, reloads and extends the summaries.
 */
public final class ActivityContract {
    public interface View2 extends BaseView<Presenter> {
        void showLoading();

        void showSummaries(PagedList<ActivitySummary> activitySummaryList);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void loadMoreSummaries();

        public abstract void loadSummary();

        public abstract void reloadSummaries();
    }
}
