/*
 * Table indexed by RingPhoneState ordinal that gives ON case 1 and OFF case 2. Other constants
 * stay 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.model.enumerate.RingPhoneState;

/**
 * Maps RingPhoneState ordinals to switch case indices.
 */
public final class RingPhoneStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[RingPhoneState.values().length];

    static {
        $EnumSwitchMapping$0[RingPhoneState.ON.ordinal()] = 1;
        $EnumSwitchMapping$0[RingPhoneState.OFF.ordinal()] = 2;
    }
}
