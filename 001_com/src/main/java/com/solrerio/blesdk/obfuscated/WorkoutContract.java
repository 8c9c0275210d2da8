package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.model.diana.workout.WorkoutSession;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutContract {

    public interface View2 extends BaseView<Presenter> {
        void showWorkoutDetail(BarChartHelper baseModel, ArrayList<String> arrayList);

        void showWorkouts(boolean z, List<WorkoutSession> list);
    }

    /**
     * Adds nothing to CoroutineService; all of this contract's own methods are on View2.
     */
    public static abstract class Presenter extends CoroutineService {
    }
}
