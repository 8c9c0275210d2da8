/*
 * Maps each listed Phase.Result.ResultCode constant to a case number from 1 to 30, indexed by the
 * constant's ordinal, so switch code can branch on a fixed int. The numbering follows the order of
 * the assignments below, not the enum's own order. INTERRUPTED is 1 and SUCCESS is 29, so a lookup
 * for SUCCESS returns 29 wherever SUCCESS is declared in the enum.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.phase.Phase;

public final class PhaseResultCodeMap {
    /**
     * Sized from values(), so any ResultCode ordinal is in range; a code not assigned below reads
     * 0 and matches none of the cases.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Phase.Result.ResultCode.values().length];

    static {
        // These assignments run once, when the class is first initialized.
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INTERRUPTED.ordinal()] = 1;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.CONNECTION_DROPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INCOMPATIBLE_FIRMWARE.ordinal()] = 3;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.REQUEST_ERROR.ordinal()] = 4;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.LACK_OF_SERVICE.ordinal()] = 5;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.LACK_OF_CHARACTERISTIC.ordinal()] = 6;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INVALID_SERIAL_NUMBER.ordinal()] = 7;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.DATA_TRANSFER_RETRY_REACH_THRESHOLD.ordinal()] = 8;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.EXCHANGED_VALUE_NOT_SATISFIED.ordinal()] = 9;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INVALID_FILE_LENGTH.ordinal()] = 10;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.MISMATCH_VERSION.ordinal()] = 11;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INVALID_FILE_CRC.ordinal()] = 12;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INVALID_RESPONSE.ordinal()] = 13;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INVALID_DATA_LENGTH.ordinal()] = 14;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INCORRECT_FILE_DATA.ordinal()] = 15;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.NOT_ENOUGH_FILE_TO_PROCESS.ordinal()] = 16;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.WAITING_FOR_EXECUTION_TIMEOUT.ordinal()] = 17;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.REQUEST_UNSUPPORTED.ordinal()] = 18;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.UNSUPPORTED_FILE_HANDLE.ordinal()] = 19;
        // This BLUETOOTH_OFF is the result code's own constant and is numbered 20 here. It is
        // separate from FeatureErrorCode.BLUETOOTH_OFF in the other tables.
        $EnumSwitchMapping$0[Phase.Result.ResultCode.BLUETOOTH_OFF.ordinal()] = 20;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.AUTHENTICATION_FAILED.ordinal()] = 21;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.WRONG_RANDOM_NUMBER.ordinal()] = 22;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.SECRET_KEY_IS_REQUIRED.ordinal()] = 23;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.INVALID_PARAMETER.ordinal()] = 24;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.HID_INPUT_DEVICE_DISABLED.ordinal()] = 25;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.NOT_ALLOW_TO_START.ordinal()] = 26;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.DATABASE_ERROR.ordinal()] = 27;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.FLOW_BROKEN.ordinal()] = 28;
        // SUCCESS and NOT_START come last, at 29 and 30, after all the failure codes.
        $EnumSwitchMapping$0[Phase.Result.ResultCode.SUCCESS.ordinal()] = 29;
        $EnumSwitchMapping$0[Phase.Result.ResultCode.NOT_START.ordinal()] = 30;
    }
}
