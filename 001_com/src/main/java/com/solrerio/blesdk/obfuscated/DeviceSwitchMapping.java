/*
 * Maps each DEVICE enum ordinal to a switch case number: DIANA gets case 1, and every other
 * constant stays at the array's default of 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;

public final class DeviceSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];

    static {
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 1;
    }
}
