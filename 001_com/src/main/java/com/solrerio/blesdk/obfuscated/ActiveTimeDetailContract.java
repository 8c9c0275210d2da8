/*
 * Defines the one-day active-time detail screen. The view receives a date with three flags, an
 * activity summary with its unit, a paged list of workout sessions with a status flag, and chart
 * data with a list of strings. The presenter is driven by day navigation, date setting and
 * loading, state restore, and release.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import android.os.Bundle;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;
import com.portfolio.platform.enums.Unit;

import java.util.ArrayList;
import java.util.Date;

public final class ActiveTimeDetailContract {

    public interface View2 extends BaseView<Presenter> {

        void showDate(Date date, boolean isToday, boolean isDateAfterToday, boolean isDataLoaded);

        void showSummary(Unit unit, ActivitySummary summary);

        void showWorkouts(boolean status, Unit unit, PagedList<WorkoutSession> workoutSessions);

        void showDevice(BarChartHelper barChartHelper, ArrayList<String> deviceData);
    }

    public abstract static class Presenter extends CoroutineService {
        public abstract void previousDay();

        public abstract void release();

        public abstract void setDate(Date date);

        public abstract void loadDate(Date date);

        public abstract void nextDay();

        public abstract void restoreState(Bundle savedInstanceState);
    }

}
