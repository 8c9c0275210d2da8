/*
 * Lookup tables indexed by GoalType ordinal that turn an enum constant into a small case number
 * for switch statements; constants not listed keep the array default of 0. The first two tables
 * give TOTAL_STEPS 1 and CALORIES 2. The other three tables give ACTIVE_TIME 1.
 */
package com.solrerio.blesdk.obfuscated;

public final class GoalTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $SwitchMap$com$portfolio$platform$enums$GoalType;

    static {
        // Each array is sized by values().length, so any GoalType ordinal stays in range even if
        // constants are added.
        int[] iArr = new int[com.portfolio.platform.enums.GoalType.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[com.portfolio.platform.enums.GoalType.TOTAL_STEPS.ordinal()] = 1;
        iArr[com.portfolio.platform.enums.GoalType.CALORIES.ordinal()] = 2;
        int[] iArr2 = new int[com.portfolio.platform.enums.GoalType.values().length];
        $EnumSwitchMapping$1 = iArr2;
        iArr2[com.portfolio.platform.enums.GoalType.TOTAL_STEPS.ordinal()] = 1;
        iArr2[com.portfolio.platform.enums.GoalType.CALORIES.ordinal()] = 2;
        int[] iArr3 = new int[com.portfolio.platform.enums.GoalType.values().length];
        $EnumSwitchMapping$2 = iArr3;
        iArr3[com.portfolio.platform.enums.GoalType.ACTIVE_TIME.ordinal()] = 1;
        int[] iArr4 = new int[com.portfolio.platform.enums.GoalType.values().length];
        $EnumSwitchMapping$3 = iArr4;
        iArr4[com.portfolio.platform.enums.GoalType.ACTIVE_TIME.ordinal()] = 1;
        int[] iArr5 = new int[com.portfolio.platform.enums.GoalType.values().length];
        $SwitchMap$com$portfolio$platform$enums$GoalType = iArr5;
        iArr5[com.portfolio.platform.enums.GoalType.ACTIVE_TIME.ordinal()] = 1;
    }
}
