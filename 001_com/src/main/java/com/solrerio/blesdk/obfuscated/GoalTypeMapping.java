/*
 * Maps each listed GoalType ordinal to a fixed case number from 1 to 5. The array is sized by
 * values().length, so every ordinal is in bounds, and any constant not assigned here keeps 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.GoalType;

public final class GoalTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[GoalType.values().length];

    static {
        $EnumSwitchMapping$0[GoalType.TOTAL_STEPS.ordinal()] = 1;
        $EnumSwitchMapping$0[GoalType.CALORIES.ordinal()] = 2;
        $EnumSwitchMapping$0[GoalType.ACTIVE_TIME.ordinal()] = 3;
        $EnumSwitchMapping$0[GoalType.TOTAL_SLEEP.ordinal()] = 4;
        $EnumSwitchMapping$0[GoalType.GOAL_TRACKING.ordinal()] = 5;
    }
}
