/*
 * Defines the goal-edit screen's view and presenter types. The view exposes calls to show a goal
 * with its type, an error, the steps, calories and active-time values and goals, and the activity
 * settings. The presenter, a CoroutineService, must set a goal, react to each of the three goal
 * changes and report the device type.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.data.model.room.fitness.ActivitySettings;
import com.portfolio.platform.enums.GoalType;

public final class ProfileGoalEditContract {

    public interface View2 extends BaseView<Presenter> {
        void showGoal(int goalValue, GoalType goalType);

        void showGoalError(int error, String error2);

        void showStepsValue(int goalValue);

        void showCaloriesValue(int goalValue);

        void showActiveTimeValue(int goalValue);

        void showActivitySettings(ActivitySettings activitySettings);

        void showActiveTimeGoal();

        void showCaloriesGoal();

        void showStepsGoal();


    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void setGoal(int goalValue, GoalType goalType);

        public abstract void  onStepsGoalChanged();

        public abstract void  onCaloriesGoalChanged();

        public abstract void  onActiveTimeGoalChanged();

        public abstract FossilDeviceSerialPatternUtil.DEVICE getDeviceType();
    }
}
