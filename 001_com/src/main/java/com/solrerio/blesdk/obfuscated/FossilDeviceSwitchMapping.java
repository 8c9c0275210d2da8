/*
 * Gives each DEVICE constant's ordinal a small case number so a switch can branch on it, and only
 * DIANA gets one.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;

// Lookup table for switching on FossilDeviceSerialPatternUtil.DEVICE
public final class FossilDeviceSwitchMapping {
    /**
     * The array has one slot per enum constant, so any ordinal is a valid index, and unmapped
     * constants keep 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];

    static {
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 1;
    }
}
