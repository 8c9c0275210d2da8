/*
 * Activity dashboard contract: the presenter loads summaries, the unit and goals, and the view
 * offers an empty state, a paged list of activity summaries, and the unit for display.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;
import com.portfolio.platform.enums.Unit;

public final class DashboardActivityContract {
    public interface DetailView extends BaseView<DetailPresenter> {
        void showEmptyState();

        void showSummaries(PagedList<ActivitySummary> activitySummaryList);

        void showUnit(Unit unit);
    }

    public static abstract class DetailPresenter extends CoroutineService {
        public abstract void loadSummaries();

        public abstract void loadUnit();

        public abstract void loadGoals();
    }
}
