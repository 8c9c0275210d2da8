/*
 * Two ordinal-indexed tables over Unit in which only METRIC maps to 1; IMPERIAL and any other
 * constant keep 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.Unit;

public final class EditProfileViewModelWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[Unit.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Unit.METRIC.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[Unit.values().length];
        $EnumSwitchMapping$1[Unit.METRIC.ordinal()] = 1;
    }
}
