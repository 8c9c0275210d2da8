/*
 * Two identical tables indexed by GoalType ordinal, each mapping AWAKE, LIGHT and RESTFUL to 1, 2
 * and 3 for switch statements. Every other constant reads the default 0.
 */
package com.solrerio.blesdk.obfuscated;

public final class SleepGoalSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sizing by values().length keeps every ordinal in range even when constants are added.
        int[] iArr = new int[com.portfolio.platform.enums.GoalType.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[com.portfolio.platform.enums.GoalType.AWAKE.ordinal()] = 1;
        iArr[com.portfolio.platform.enums.GoalType.LIGHT.ordinal()] = 2;
        iArr[com.portfolio.platform.enums.GoalType.RESTFUL.ordinal()] = 3;
        int[] iArr2 = new int[com.portfolio.platform.enums.GoalType.values().length];
        $EnumSwitchMapping$1 = iArr2;
        iArr2[com.portfolio.platform.enums.GoalType.AWAKE.ordinal()] = 1;
        iArr2[com.portfolio.platform.enums.GoalType.LIGHT.ordinal()] = 2;
        iArr2[com.portfolio.platform.enums.GoalType.RESTFUL.ordinal()] = 3;
    }
}
