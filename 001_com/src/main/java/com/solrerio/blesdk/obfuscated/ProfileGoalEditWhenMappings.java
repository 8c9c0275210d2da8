/*
 * Three GoalType tables indexed by ordinal and filled once at class load; a constant not listed in
 * a table reads 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.GoalType;

public final class ProfileGoalEditWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[GoalType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // TOTAL_SLEEP is left out here, so TOTAL_STEPS, CALORIES, ACTIVE_TIME and GOAL_TRACKING
        // get 1 to 4.
        $EnumSwitchMapping$0[GoalType.TOTAL_STEPS.ordinal()] = 1;
        $EnumSwitchMapping$0[GoalType.CALORIES.ordinal()] = 2;
        $EnumSwitchMapping$0[GoalType.ACTIVE_TIME.ordinal()] = 3;
        $EnumSwitchMapping$0[GoalType.GOAL_TRACKING.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[GoalType.values().length];
        // A different order: CALORIES is 1 and TOTAL_STEPS is 3, so the same constant carries a
        // different number than in the other two tables.
        $EnumSwitchMapping$1[GoalType.CALORIES.ordinal()] = 1;
        $EnumSwitchMapping$1[GoalType.ACTIVE_TIME.ordinal()] = 2;
        $EnumSwitchMapping$1[GoalType.TOTAL_STEPS.ordinal()] = 3;
        $EnumSwitchMapping$1[GoalType.TOTAL_SLEEP.ordinal()] = 4;
        $EnumSwitchMapping$1[GoalType.GOAL_TRACKING.ordinal()] = 5;
        $EnumSwitchMapping$2 = new int[GoalType.values().length];
        // The same numbering as the first table, plus TOTAL_SLEEP as 4 and GOAL_TRACKING as 5.
        $EnumSwitchMapping$2[GoalType.TOTAL_STEPS.ordinal()] = 1;
        $EnumSwitchMapping$2[GoalType.CALORIES.ordinal()] = 2;
        $EnumSwitchMapping$2[GoalType.ACTIVE_TIME.ordinal()] = 3;
        $EnumSwitchMapping$2[GoalType.TOTAL_SLEEP.ordinal()] = 4;
        $EnumSwitchMapping$2[GoalType.GOAL_TRACKING.ordinal()] = 5;
    }
}
