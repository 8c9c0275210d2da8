package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import com.portfolio.platform.data.SleepSummary;

public final class SleepOverviewContract {
    /**
     * showEmptyView is a separate call from showSleepData. The view must handle either one
     * arriving on its own.
     */
    public interface View2 extends BaseView<Presenter> {
        void showSleepData(PagedList<SleepSummary> sleepSummaries);

        void showEmptyView();
    }

    /**
     * Adds the paged summaries' source (set up, retry, drop its observer) on top of CoroutineService.
     */
    public static abstract class Presenter extends CoroutineService {
        public abstract void initDataSource();

        public abstract void retry();

        public abstract void removeDataSourceObserver();
    }
}
