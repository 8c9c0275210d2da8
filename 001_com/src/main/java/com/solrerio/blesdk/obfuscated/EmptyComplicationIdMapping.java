/*
 * Marks only the EMPTY complication with case number 1; every other constant's ordinal maps to 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.complication.ComplicationId;

public final class EmptyComplicationIdMapping {

    public static final int[] $EnumSwitchMapping$0 = new int[ComplicationId.values().length];

    static {
        $EnumSwitchMapping$0[ComplicationId.EMPTY.ordinal()] = 1;
    }
}
