/*
 * Maps each DeviceType constant to a case number by ordinal: DIANA is 1 and HELLAS is 6, with
 * UNKNOWN at 5 rather than last.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.DeviceType;

public final class DeviceTypeMap {
    /**
     * Constants not assigned below read 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DeviceType.values().length];

    static {
        $EnumSwitchMapping$0[DeviceType.DIANA.ordinal()] = 1;
        $EnumSwitchMapping$0[DeviceType.SE1.ordinal()] = 2;
        $EnumSwitchMapping$0[DeviceType.SLIM.ordinal()] = 3;
        $EnumSwitchMapping$0[DeviceType.MINI.ordinal()] = 4;
        $EnumSwitchMapping$0[DeviceType.UNKNOWN.ordinal()] = 5;
        $EnumSwitchMapping$0[DeviceType.HELLAS.ordinal()] = 6;
    }
}
