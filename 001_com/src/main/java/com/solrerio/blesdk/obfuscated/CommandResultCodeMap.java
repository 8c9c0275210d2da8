/*
 * Builds a lookup table once, when the class loads, that turns each command result code into a
 * small case number, so callers can branch on result codes with a plain int switch.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.command.BluetoothCommand;

public final class CommandResultCodeMap {
    /**
     * The table is sized to the number of ResultCode constants and indexed by ordinal, so SUCCESS
     * reads 1 and GATT_ERROR reads 10. Any code not listed below keeps the int default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BluetoothCommand.Result.ResultCode.values().length];

    static {
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.INTERRUPTED.ordinal()] = 2;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT.ordinal()] = 3;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.CONNECTION_DROPPED.ordinal()] = 4;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.BLUETOOTH_OFF.ordinal()] = 5;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.HID_PROXY_NOT_CONNECTED.ordinal()] = 6;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD.ordinal()] = 7;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.HID_INPUT_DEVICE_DISABLED.ordinal()] = 8;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.HID_UNKNOWN_ERROR.ordinal()] = 9;
        $EnumSwitchMapping$0[BluetoothCommand.Result.ResultCode.GATT_ERROR.ordinal()] = 10;
    }
}
