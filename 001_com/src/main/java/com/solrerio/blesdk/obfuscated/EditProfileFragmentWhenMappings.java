/*
 * Three lookup tables indexed by enum ordinal, filled once at class load: Unit METRIC gives 1 and
 * IMPERIAL gives 2 in the first two, and Gender FEMALE gives 1 and MALE gives 2 in the third.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Gender;
import com.portfolio.platform.enums.Unit;

public final class EditProfileFragmentWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[Unit.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$0[Unit.IMPERIAL.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[Unit.values().length];
        $EnumSwitchMapping$1[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$1[Unit.IMPERIAL.ordinal()] = 2;
        // Any Gender constant not listed keeps the default 0.
        $EnumSwitchMapping$2 = new int[Gender.values().length];
        $EnumSwitchMapping$2[Gender.FEMALE.ordinal()] = 1;
        $EnumSwitchMapping$2[Gender.MALE.ordinal()] = 2;
    }
}
