/*
 * Table indexed by DescriptorId ordinal that gives CLIENT_CHARACTERISTIC_CONFIGURATION the number
 * 1; every other ordinal stays 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattDescriptor;

public final class DescriptorIdSwitchMap {

    public static final int[] $EnumSwitchMapping$0 = new int[GattDescriptor.DescriptorId.values().length];

    static {
        $EnumSwitchMapping$0[GattDescriptor.DescriptorId.CLIENT_CHARACTERISTIC_CONFIGURATION.ordinal()] = 1;
    }
}
