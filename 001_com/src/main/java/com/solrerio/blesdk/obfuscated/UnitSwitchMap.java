/*
 * Maps each Unit ordinal to a case code for switch lookups: METRIC to 1, IMPERIAL to 2, and every
 * other constant to the array default 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;

public final class UnitSwitchMap {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0 = new int[Unit.values().length];
        $EnumSwitchMapping$0[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$0[Unit.IMPERIAL.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[Unit.values().length];
        $EnumSwitchMapping$1[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$1[Unit.IMPERIAL.ordinal()] = 2;
    }
}
