/*
 * Each array maps an enum constant's ordinal to a case number, and constants left unlisted read as
 * 0. The three Unit tables hold the same mapping, METRIC to 1 and IMPERIAL to 2. The ErrorState
 * table maps LOCATION_PERMISSION_OFF to 1 and LOCATION_SERVICE_OFF to 2.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.LocationSource;
import com.portfolio.platform.enums.Unit;

// Ordinal lookup tables for switches over Unit and LocationSource.ErrorState.
public final class UnitSwitchMap2 {
    /**
     * Sized by values().length, so every ordinal is a valid index; this initializer runs before
     * the static block writes into it.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Unit.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$0[Unit.IMPERIAL.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[Unit.values().length];
        $EnumSwitchMapping$1[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$1[Unit.IMPERIAL.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[Unit.values().length];
        $EnumSwitchMapping$2[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$2[Unit.IMPERIAL.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[LocationSource.ErrorState.values().length];
        $EnumSwitchMapping$3[LocationSource.ErrorState.LOCATION_PERMISSION_OFF.ordinal()] = 1;
        $EnumSwitchMapping$3[LocationSource.ErrorState.LOCATION_SERVICE_OFF.ordinal()] = 2;
    }
}
