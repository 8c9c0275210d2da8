/*
 * Maps each PermissionCodes constant's ordinal to a switch case number, 1 for BLUETOOTH_OFF
 * through 5 for LOCATION_SERVICE_FEATURE_OFF in the order listed here; any other constant reads 0,
 * the array default.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.PermissionCodes;

public final class PermissionCodesSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[PermissionCodes.values().length];

    static {
        $EnumSwitchMapping$0[PermissionCodes.BLUETOOTH_OFF.ordinal()] = 1;
        $EnumSwitchMapping$0[PermissionCodes.LOCATION_PERMISSION_OFF.ordinal()] = 2;
        $EnumSwitchMapping$0[PermissionCodes.LOCATION_PERMISSION_FEATURE_OFF.ordinal()] = 3;
        $EnumSwitchMapping$0[PermissionCodes.LOCATION_SERVICE_OFF.ordinal()] = 4;
        $EnumSwitchMapping$0[PermissionCodes.LOCATION_SERVICE_FEATURE_OFF.ordinal()] = 5;
    }
}
