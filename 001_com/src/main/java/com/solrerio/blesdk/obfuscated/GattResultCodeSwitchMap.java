/*
 * Table indexed by GattResult.ResultCode ordinal that maps six result codes to the numbers 1
 * through 6, from SUCCESS as 1 to BLUETOOTH_OFF as 6. Codes not listed read as 0, because new int
 * arrays are zero-filled.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult;

public final class GattResultCodeSwitchMap {

    /**
     * Length follows the enum, so every ordinal is in range.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[GattOperationResult.GattResult.ResultCode.values().length];

    static {
        $EnumSwitchMapping$0[GattOperationResult.GattResult.ResultCode.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[GattOperationResult.GattResult.ResultCode.HID_PROXY_NOT_CONNECTED.ordinal()] = 2;
        $EnumSwitchMapping$0[GattOperationResult.GattResult.ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD.ordinal()] = 3;
        $EnumSwitchMapping$0[GattOperationResult.GattResult.ResultCode.HID_INPUT_DEVICE_DISABLED.ordinal()] = 4;
        $EnumSwitchMapping$0[GattOperationResult.GattResult.ResultCode.HID_UNKNOWN_ERROR.ordinal()] = 5;
        $EnumSwitchMapping$0[GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF.ordinal()] = 6;
    }
}
