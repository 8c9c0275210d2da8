/*
 * Pairs a view that shows either a PagedList of daily heart rate summaries or a no-data state with
 * an abstract presenter. That presenter must implement initDataSource, loadOlderSummaries and
 * reloadSummaries.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary;

public final class HeartRateSummaryContract {

    public interface View extends BaseView<HeartRateSummaryContract.Presenter> {
        void showNoData();

        void showSummaries(PagedList<DailyHeartRateSummary> summaries);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void initDataSource();

        public abstract void loadOlderSummaries();

        public abstract void reloadSummaries();
    }
}
