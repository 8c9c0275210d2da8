/*
 * Lookup table indexed by ComplicationDataConfigId ordinal: EMPTY gives 1 and SECOND_TIMEZONE
 * gives 2. Every other constant stays 0, which matches no numbered case.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.model.complication.config.data.ComplicationDataConfigId;

/**
 * Maps ComplicationDataConfigId ordinals to switch case indices.
 */
public final class ComplicationIdSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ComplicationDataConfigId.values().length];

    static {
        $EnumSwitchMapping$0[ComplicationDataConfigId.EMPTY.ordinal()] = 1;
        $EnumSwitchMapping$0[ComplicationDataConfigId.SECOND_TIMEZONE.ordinal()] = 2;
    }
}
