/*
 * Holds three ordinal-indexed tables that turn adapter and HID states into fixed case numbers. The
 * first numbers only ENABLED, and the second and third number the same four HID states in
 * different orders.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.adapter.BluetoothLeAdapter;
import com.solrerio.blesdk.device.Device;

public final class DeviceHidStateMap {
    /**
     * Only ENABLED gets a case number (1); every other adapter state reads 0 here.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BluetoothLeAdapter.State.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[BluetoothLeAdapter.State.ENABLED.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[Device.HIDState.values().length];
        $EnumSwitchMapping$1[Device.HIDState.CONNECTING.ordinal()] = 1;
        $EnumSwitchMapping$1[Device.HIDState.DISCONNECTED.ordinal()] = 2;
        $EnumSwitchMapping$1[Device.HIDState.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$1[Device.HIDState.DISCONNECTING.ordinal()] = 4;
        // Same states as the previous table, but DISCONNECTED and CONNECTING swap numbers, so the
        // two arrays cannot be used in place of each other.
        $EnumSwitchMapping$2 = new int[Device.HIDState.values().length];
        $EnumSwitchMapping$2[Device.HIDState.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$2[Device.HIDState.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$2[Device.HIDState.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$2[Device.HIDState.DISCONNECTING.ordinal()] = 4;
    }
}
