/*
 * Four tables, each sized to the number of Unit constants, map a Unit's ordinal to a case number.
 * IMPERIAL gives 1, METRIC gives 2, and any other constant stays 0 because new int arrays start
 * zeroed. For example, $EnumSwitchMapping$3[Unit.METRIC.ordinal()] is 2.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;

public final /* synthetic */ class WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[Unit.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[Unit.IMPERIAL.ordinal()] = 1;
        $EnumSwitchMapping$0[Unit.METRIC.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[Unit.values().length];
        $EnumSwitchMapping$1[Unit.IMPERIAL.ordinal()] = 1;
        $EnumSwitchMapping$1[Unit.METRIC.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[Unit.values().length];
        $EnumSwitchMapping$2[Unit.IMPERIAL.ordinal()] = 1;
        $EnumSwitchMapping$2[Unit.METRIC.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[Unit.values().length];
        $EnumSwitchMapping$3[Unit.IMPERIAL.ordinal()] = 1;
        $EnumSwitchMapping$3[Unit.METRIC.ordinal()] = 2;
    }
}
