/*
 * Two GoalType tables indexed by ordinal and filled once at class load. The first numbers
 * TOTAL_STEPS, CALORIES, ACTIVE_TIME, TOTAL_SLEEP and GOAL_TRACKING as 1 to 5. The second gives 1
 * to 4 to the same list without TOTAL_SLEEP, which stays 0 there.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.GoalType;

public final class ProfileGoalEditPresenterWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[GoalType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[GoalType.TOTAL_STEPS.ordinal()] = 1;
        $EnumSwitchMapping$0[GoalType.CALORIES.ordinal()] = 2;
        $EnumSwitchMapping$0[GoalType.ACTIVE_TIME.ordinal()] = 3;
        $EnumSwitchMapping$0[GoalType.TOTAL_SLEEP.ordinal()] = 4;
        $EnumSwitchMapping$0[GoalType.GOAL_TRACKING.ordinal()] = 5;
        $EnumSwitchMapping$1 = new int[GoalType.values().length];
        $EnumSwitchMapping$1[GoalType.TOTAL_STEPS.ordinal()] = 1;
        $EnumSwitchMapping$1[GoalType.CALORIES.ordinal()] = 2;
        $EnumSwitchMapping$1[GoalType.ACTIVE_TIME.ordinal()] = 3;
        $EnumSwitchMapping$1[GoalType.GOAL_TRACKING.ordinal()] = 4;
    }
}
