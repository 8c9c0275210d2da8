package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the workout session view with a presenter that adds nothing beyond CoroutineService.
 */
public final class WorkoutSessionContract {
    public interface View2 extends BaseView<Presenter> {
        void showDetails(BarChartHelper baseModel, ArrayList<String> arrayList);

        void showWorkoutSessions(boolean flag, List<WorkoutSession> list);
    }

    public static abstract class Presenter extends CoroutineService {
    }
}
