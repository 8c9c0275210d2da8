package com.solrerio.blesdk.obfuscated;

/**
 * Codes other than SUCCESS and BLUETOOTH_OFF stay 0 in this table, so a switch over it matches
 * none of its cases for them.
 */
public final class GattResultCodeMapping {
    // Maps each result code to its branch index in a switch over result codes.
    public static final int[] $EnumSwitchMapping$0 = new int[com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult.GattResult.ResultCode.values().length];

    static {
        $EnumSwitchMapping$0[com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult.GattResult.ResultCode.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF.ordinal()] = 2;
    }
}
