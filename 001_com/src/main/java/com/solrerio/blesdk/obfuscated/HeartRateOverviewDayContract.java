/*
 * Declares the presenter's two display calls on its view: workout sessions with a boolean flag,
 * and chart data as an int plus two lists. Also declares an abstract presenter type that adds
 * nothing to CoroutineService.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Contract between the heart rate overview's day page and its presenter.
 */
public final class HeartRateOverviewDayContract {

    public interface View extends BaseView<HeartRateOverviewDayContract.Presenter> {
        void showWorkoutSessions(boolean z, List<WorkoutSession> list);

        void showChartData(int i, List<TodayHeartRateModel> list, List<Triple<Integer, Pair<Integer, Float>, String>> list2);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
