/*
 * Defines the two sides of the goal tracking detail screen. GoalTrackingView is what the presenter
 * calls to draw the date header, the chart details, the empty state, the paged list of entries and
 * the day summary. GoalTrackingPresenterBase lists the calls the screen makes back: loading by
 * date, stepping dates, saving an entry, restoring state from a Bundle, and starting or stopping
 * tracking. The view is typed to this base through BaseView, and the base extends
 * CoroutineService, so every concrete presenter also inherits that class.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import android.os.Bundle;

import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;

import java.util.ArrayList;
import java.util.Date;

public final class GoalTrackingDetailContract {

    public interface GoalTrackingView extends BaseView<GoalTrackingPresenterBase> {

        void showDate(Date date, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

        void showDetails(BarChartHelper baseModel, ArrayList<String> items);

        void showEmpty();

        void showGoalTrackingData(PagedList<GoalTrackingData> activitySummaryList);

        void showSummary(GoalTrackingSummary goalTrackingSummary);
    }

    public static abstract class GoalTrackingPresenterBase extends CoroutineService {
        public abstract void loadDataForDate(Date date);

        public abstract void loadGoalTracking(Date date);

        public abstract void loadToday();

        public abstract void restoreState(Bundle bundle);

        public abstract void saveGoalTrackingData(GoalTrackingData goalTrackingData);

        public abstract void setDate(Date date);

        public abstract void showNextDate();

        public abstract void startTracking();

        public abstract void stopTracking();
    }
}
