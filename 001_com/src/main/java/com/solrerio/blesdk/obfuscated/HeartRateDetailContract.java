/*
 * Defines the heart rate detail screen and its presenter. HeartRateSummaryView receives the date
 * header, a range given as two ints, the samples for a day together with their chart entries, and
 * a paged list of workout sessions shown with a unit and a flag. HeartRateSummaryPresenterBase
 * lists what the screen calls: loading or setting a date, stepping to the next date, restoring
 * from a Bundle, and starting or stopping tracking. The presenter base extends CoroutineService.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedList;
import android.os.Bundle;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.enums.Unit;

import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public final class HeartRateDetailContract {

    public interface HeartRateSummaryView extends BaseView<HeartRateSummaryPresenterBase> {

        void showDate(Date date, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

        void showHeartRateRange(int firstValue, int secondValue);

        void showHeartRateSamples(int value, List<TodayHeartRateModel> samples, List<Triple<Integer, Pair<Integer, Float>, String>> entries);

        void showWorkoutSessions(boolean flag, Unit unit, PagedList<WorkoutSession> activitySummaryList);
    }

    public static abstract class HeartRateSummaryPresenterBase extends CoroutineService {
        public abstract void loadDataForDate(Date date);

        public abstract void restoreState(Bundle bundle);

        public abstract void setDate(Date date);

        public abstract void showNextDate();

        public abstract void startTracking();

        public abstract void stopTracking();
    }
}
