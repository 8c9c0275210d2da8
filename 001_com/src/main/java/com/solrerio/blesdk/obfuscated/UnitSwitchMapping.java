/*
 * Maps Unit ordinals to switch case numbers: METRIC 1, IMPERIAL 2, any other constant 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;

public final class UnitSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[Unit.values().length];

    static {
        $EnumSwitchMapping$0[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$0[Unit.IMPERIAL.ordinal()] = 2;
    }
}
