/*
 * Static int arrays indexed by enum ordinal, filled once when the class loads.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.enums.SyncResponseCode;

// Ordinal-to-case tables for switches over SyncResponseCode and FossilDeviceSerialPatternUtil.DEVICE
public final class SwitchMappings {
    /**
     * Sized from values().length so every constant's ordinal is a valid index; constants not set
     * below stay 0.
     */
    public static final int[] syncResponseCodeMapping = new int[SyncResponseCode.values().length];
    public static final int[] deviceMapping;

    static {
        // FAIL_DUE_TO_LACK_PERMISSION maps to 1 up through FAIL_DUE_TO_USER_DENY_STOP_WORKOUT at
        // 4; any other code reads 0.
        syncResponseCodeMapping[SyncResponseCode.FAIL_DUE_TO_LACK_PERMISSION.ordinal()] = 1;
        syncResponseCodeMapping[SyncResponseCode.FAIL_DUE_TO_PENDING_WORKOUT.ordinal()] = 2;
        syncResponseCodeMapping[SyncResponseCode.FAIL_DUE_TO_SYNC_FAIL.ordinal()] = 3;
        syncResponseCodeMapping[SyncResponseCode.FAIL_DUE_TO_USER_DENY_STOP_WORKOUT.ordinal()] = 4;
        deviceMapping = new int[FossilDeviceSerialPatternUtil.DEVICE.values().length];
        // Only DIANA gets case 1; every other device type reads 0.
        deviceMapping[FossilDeviceSerialPatternUtil.DEVICE.DIANA.ordinal()] = 1;
    }
}
