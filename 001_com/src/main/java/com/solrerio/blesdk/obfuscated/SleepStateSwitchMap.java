/*
 * Table indexed by SleepHorizontalBar.State ordinal that maps AWAKE, SLEEP and DEEP to 1, 2 and 3
 * for switch statements; any other constant reads 0.
 */
package com.solrerio.blesdk.obfuscated;

public final class SleepStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[com.portfolio.platform.view.fitness.SleepHorizontalBar.State.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[com.portfolio.platform.view.fitness.SleepHorizontalBar.State.AWAKE.ordinal()] = 1;
        iArr[com.portfolio.platform.view.fitness.SleepHorizontalBar.State.SLEEP.ordinal()] = 2;
        iArr[com.portfolio.platform.view.fitness.SleepHorizontalBar.State.DEEP.ordinal()] = 3;
    }
}
