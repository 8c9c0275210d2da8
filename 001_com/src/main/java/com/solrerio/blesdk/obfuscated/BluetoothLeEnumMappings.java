/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number. One
 * covers the service class UUID kinds of BluetoothLeAdapter.AdvertisingDataType and the other
 * covers BluetoothLeAdapter.State.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.adapter.BluetoothLeAdapter;

public final class BluetoothLeEnumMappings {
    /**
     * Sized from values().length, so every ordinal is a valid index. Constants not assigned below
     * read 0, for example any advertising data type other than the six UUID kinds.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BluetoothLeAdapter.AdvertisingDataType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[BluetoothLeAdapter.AdvertisingDataType.INCOMPLETE_16_BIT_SERVICE_CLASS_UUID.ordinal()] = 1;
        $EnumSwitchMapping$0[BluetoothLeAdapter.AdvertisingDataType.COMPLETE_16_BIT_SERVICE_CLASS_UUID.ordinal()] = 2;
        $EnumSwitchMapping$0[BluetoothLeAdapter.AdvertisingDataType.INCOMPLETE_32_BIT_SERVICE_CLASS_UUID.ordinal()] = 3;
        $EnumSwitchMapping$0[BluetoothLeAdapter.AdvertisingDataType.COMPLETE_32_BIT_SERVICE_CLASS_UUID.ordinal()] = 4;
        $EnumSwitchMapping$0[BluetoothLeAdapter.AdvertisingDataType.INCOMPLETE_128_BIT_SERVICE_CLASS_UUID.ordinal()] = 5;
        $EnumSwitchMapping$0[BluetoothLeAdapter.AdvertisingDataType.COMPLETE_128_BIT_SERVICE_CLASS_UUID.ordinal()] = 6;
        // Filled in the same static block after the first table, so both are complete before any
        // other code can read either. ENABLED maps to 1, and so on up to DISABLING at 4.
        $EnumSwitchMapping$1 = new int[BluetoothLeAdapter.State.values().length];
        $EnumSwitchMapping$1[BluetoothLeAdapter.State.ENABLED.ordinal()] = 1;
        $EnumSwitchMapping$1[BluetoothLeAdapter.State.DISABLED.ordinal()] = 2;
        $EnumSwitchMapping$1[BluetoothLeAdapter.State.ENABLING.ordinal()] = 3;
        $EnumSwitchMapping$1[BluetoothLeAdapter.State.DISABLING.ordinal()] = 4;
    }
}
