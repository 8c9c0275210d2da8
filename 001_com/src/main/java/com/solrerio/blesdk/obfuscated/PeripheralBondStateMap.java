/*
 * Maps Peripheral.BondState constants to case numbers by ordinal: BOND_NONE is 1, BONDING is 2 and
 * BONDED is 3. The array is sized to the whole enum.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;

public final class PeripheralBondStateMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Peripheral.BondState.values().length];

    static {
        $EnumSwitchMapping$0[Peripheral.BondState.BOND_NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[Peripheral.BondState.BONDING.ordinal()] = 2;
        $EnumSwitchMapping$0[Peripheral.BondState.BONDED.ordinal()] = 3;
    }
}
