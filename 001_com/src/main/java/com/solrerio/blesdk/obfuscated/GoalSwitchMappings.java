/*
 * Maps TOTAL_STEPS, ACTIVE_TIME and CALORIES to case numbers 1 to 3; any other GoalType constant
 * stays 0 and matches no case.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.GoalType;

// Ordinal lookup table for switches over GoalType.
public final class GoalSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[GoalType.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[GoalType.TOTAL_STEPS.ordinal()] = 1;
        iArr[GoalType.ACTIVE_TIME.ordinal()] = 2;
        iArr[GoalType.CALORIES.ordinal()] = 3;
    }
}
