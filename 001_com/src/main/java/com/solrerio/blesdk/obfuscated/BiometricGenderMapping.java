/*
 * Maps each gender constant's ordinal to a case number from 1 to 3, so code can branch on a small
 * fixed number; any constant not set below keeps the default 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.config.BiometricProfile;

public final class BiometricGenderMapping {

    public static final int[] $EnumSwitchMapping$0 = new int[BiometricProfile.Gender.values().length];

    static {
        $EnumSwitchMapping$0[BiometricProfile.Gender.UNSPECIFIED.ordinal()] = 1;
        $EnumSwitchMapping$0[BiometricProfile.Gender.MALE.ordinal()] = 2;
        $EnumSwitchMapping$0[BiometricProfile.Gender.FEMALE.ordinal()] = 3;
    }
}
