/*
 * Maps each LocationSource.ErrorState ordinal to a case number: permission off to 1, service off
 * to 2, and any other constant to the array default of 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.LocationSource;

public final class LocationErrorStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LocationSource.ErrorState.values().length];
        $EnumSwitchMapping$0 = mapping;
        mapping[LocationSource.ErrorState.LOCATION_PERMISSION_OFF.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationSource.ErrorState.LOCATION_SERVICE_OFF.ordinal()] = 2;
    }
}
