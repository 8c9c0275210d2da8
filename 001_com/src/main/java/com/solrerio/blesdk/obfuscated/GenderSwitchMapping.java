/*
 * Two identical lookup tables indexed by Gender ordinal, each mapping FEMALE, MALE and OTHER to
 * the switch case numbers 1, 2 and 3. Any other Gender value keeps the default entry 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Gender;

public final class GenderSwitchMapping {

    public static final int[] $EnumSwitchMapping$0 = new int[Gender.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Gender.FEMALE.ordinal()] = 1;
        $EnumSwitchMapping$0[Gender.MALE.ordinal()] = 2;
        $EnumSwitchMapping$0[Gender.OTHER.ordinal()] = 3;
        // Filled the same way as the first table, so both give the same result for every gender.
        $EnumSwitchMapping$1 = new int[Gender.values().length];
        $EnumSwitchMapping$1[Gender.FEMALE.ordinal()] = 1;
        $EnumSwitchMapping$1[Gender.MALE.ordinal()] = 2;
        $EnumSwitchMapping$1[Gender.OTHER.ordinal()] = 3;
    }
}
