/*
 * Maps each DEVICE ordinal to a case number: DIANA gets 1, and every other constant stays 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;

public final class DianaSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];

    static {
        $EnumSwitchMapping$0[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 1;
    }
}
