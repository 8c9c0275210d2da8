/*
 * Contract between the day overview screen and its presenter. Presenter is a CoroutineService
 * subclass, and View2 is what the presenter calls to show the day's chart and its workout
 * sessions.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;

import java.util.ArrayList;
import java.util.List;

public final class OverviewDayContract {
    public static abstract class Presenter extends CoroutineService {
    }

    public interface View2 extends BaseView<Presenter> {
        void showDayDetails(BarChartHelper baseModel, ArrayList<String> arrayLegend);

        void showWorkoutSessions(boolean visible, List<WorkoutSession> workoutSessions);
    }
}
