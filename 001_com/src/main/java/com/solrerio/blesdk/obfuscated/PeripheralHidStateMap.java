/*
 * Maps the four Peripheral.HIDState connection constants to case numbers 1 to 4 by ordinal, in the
 * order disconnected, connecting, connected, disconnecting; any other constant reads 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;

public final class PeripheralHidStateMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Peripheral.HIDState.values().length];

    static {
        $EnumSwitchMapping$0[Peripheral.HIDState.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$0[Peripheral.HIDState.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$0[Peripheral.HIDState.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$0[Peripheral.HIDState.DISCONNECTING.ordinal()] = 4;
    }
}
