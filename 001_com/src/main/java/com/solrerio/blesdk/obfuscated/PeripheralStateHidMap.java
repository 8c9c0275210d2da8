/*
 * Holds four ordinal-indexed tables, two for Peripheral.State and two for Peripheral.HIDState, and
 * each gives the four connection states a fixed case number. Each array is sized from its own
 * enum's values(), so any constant's ordinal is a valid index into it.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;

public final class PeripheralStateHidMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Peripheral.State.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[Peripheral.State.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$0[Peripheral.State.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$0[Peripheral.State.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$0[Peripheral.State.DISCONNECTING.ordinal()] = 4;
        // Differs from the first table: CONNECTED is 2 and CONNECTING is 3. A lookup for CONNECTED
        // therefore yields 3 in the first array but 2 here.
        $EnumSwitchMapping$1 = new int[Peripheral.State.values().length];
        $EnumSwitchMapping$1[Peripheral.State.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$1[Peripheral.State.CONNECTED.ordinal()] = 2;
        $EnumSwitchMapping$1[Peripheral.State.CONNECTING.ordinal()] = 3;
        $EnumSwitchMapping$1[Peripheral.State.DISCONNECTING.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[Peripheral.HIDState.values().length];
        $EnumSwitchMapping$2[Peripheral.HIDState.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$2[Peripheral.HIDState.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$2[Peripheral.HIDState.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$2[Peripheral.HIDState.DISCONNECTING.ordinal()] = 4;
        // Holds the same numbers as the previous HID table but is a separate array, so writing
        // into one never changes the other.
        $EnumSwitchMapping$3 = new int[Peripheral.HIDState.values().length];
        $EnumSwitchMapping$3[Peripheral.HIDState.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$3[Peripheral.HIDState.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$3[Peripheral.HIDState.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$3[Peripheral.HIDState.DISCONNECTING.ordinal()] = 4;
    }
}
