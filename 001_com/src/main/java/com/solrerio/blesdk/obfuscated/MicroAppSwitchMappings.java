/*
 * Switch lookup tables for MicroAppID: index by ordinal() to get 1 for UAPP_RING_PHONE, 2 for
 * UAPP_TIME2_ID, and 0 for every other ID, since new int arrays start zeroed.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction;

public final class MicroAppSwitchMappings {
    /**
     * Sized from values().length, so every ordinal is a valid index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MicroAppInstruction.MicroAppID.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.ordinal()] = 1;
        $EnumSwitchMapping$0[MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[MicroAppInstruction.MicroAppID.values().length];
        $EnumSwitchMapping$1[MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.ordinal()] = 1;
        $EnumSwitchMapping$1[MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.ordinal()] = 2;
    }
}
