/*
 * Builds two arrays at class load that turn an enum constant's ordinal into a case number, so a
 * switch can branch on ints. Each array is sized to its enum's full value count.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.helper.DeviceHelper;

// Ordinal lookup tables for switches over DeviceHelper.ImageStyle and FossilDeviceSerialPatternUtil.DEVICE.
public final class DeviceSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Any ImageStyle not listed below keeps the default 0, which matches no case and falls to
        // the default branch.
        int[] iArr = new int[DeviceHelper.ImageStyle.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[DeviceHelper.ImageStyle.SMALL.ordinal()] = 1;
        iArr[DeviceHelper.ImageStyle.NORMAL.ordinal()] = 2;
        iArr[DeviceHelper.ImageStyle.LARGE.ordinal()] = 3;
        iArr[DeviceHelper.ImageStyle.WATCH_COMPLETED.ordinal()] = 4;
        iArr[DeviceHelper.ImageStyle.HYBRID_WATCH_HOUR.ordinal()] = 5;
        iArr[DeviceHelper.ImageStyle.HYBRID_WATCH_MINUTE.ordinal()] = 6;
        iArr[DeviceHelper.ImageStyle.HYBRID_WATCH_SUBEYE.ordinal()] = 7;
        iArr[DeviceHelper.ImageStyle.DIANA_WATCH_HOUR.ordinal()] = 8;
        iArr[DeviceHelper.ImageStyle.DIANA_WATCH_MINUTE.ordinal()] = 9;
        // Only SAM, SAM_MINI, SAM_SLIM and DIANA get numbers, 1 to 4 in that order; every other
        // DEVICE constant reads 0.
        int[] iArr2 = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];
        $EnumSwitchMapping$1 = iArr2;
        iArr2[FossilDeviceSerialPatternUtil.DEVICE.SAM.ordinal()] = 1;
        iArr2[FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI.ordinal()] = 2;
        iArr2[FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM.ordinal()] = 3;
        iArr2[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 4;
    }
}
