/*
 * Holds two lookup tables indexed by the device enum's ordinal, each sized to the number of enum
 * constants. SAM, SAM_MINI, SAM_SLIM and DIANA map to 1 through 4, and any other constant stays 0.
 * For example, the entry at SAM_SLIM.ordinal() is 3 in both tables.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;

// Ordinal lookup tables for the switches over device types.
public final class DeviceSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.SAM.ordinal()] = 1;
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI.ordinal()] = 2;
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM.ordinal()] = 3;
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];
        $EnumSwitchMapping$1[FossilDeviceSerialPatternUtil.DEVICE.SAM.ordinal()] = 1;
        $EnumSwitchMapping$1[FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI.ordinal()] = 2;
        $EnumSwitchMapping$1[FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM.ordinal()] = 3;
        $EnumSwitchMapping$1[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 4;
    }
}
