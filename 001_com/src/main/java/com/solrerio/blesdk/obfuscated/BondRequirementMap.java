/*
 * Maps each DeviceInformation.BondRequirement constant to a case number by ordinal: NO_REQUIRE
 * gives 1 and REQUIRE gives 2.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.DeviceInformation;

public final class BondRequirementMap {
    public static final int[] $EnumSwitchMapping$0 = new int[DeviceInformation.BondRequirement.values().length];

    static {
        $EnumSwitchMapping$0[DeviceInformation.BondRequirement.NO_REQUIRE.ordinal()] = 1;
        $EnumSwitchMapping$0[DeviceInformation.BondRequirement.REQUIRE.ordinal()] = 2;
    }
}
