/*
 * Gives each complication constant a case number from 1 to 10 by its ordinal, in the order of the
 * assignments below. A constant left out keeps 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.complication.ComplicationId;

public final class ComplicationIdMapping {

    /**
     * Sized to values().length so every ordinal is a valid index. The numbers come from the
     * assignments, so reordering the enum does not change them.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ComplicationId.values().length];

    static {
        $EnumSwitchMapping$0[ComplicationId.WEATHER.ordinal()] = 1;
        $EnumSwitchMapping$0[ComplicationId.COMMUTE_TIME.ordinal()] = 2;
        $EnumSwitchMapping$0[ComplicationId.HEART_RATE.ordinal()] = 3;
        $EnumSwitchMapping$0[ComplicationId.STEPS.ordinal()] = 4;
        $EnumSwitchMapping$0[ComplicationId.DATE.ordinal()] = 5;
        $EnumSwitchMapping$0[ComplicationId.CHANCE_OF_RAIN.ordinal()] = 6;
        $EnumSwitchMapping$0[ComplicationId.SECOND_TIMEZONE.ordinal()] = 7;
        $EnumSwitchMapping$0[ComplicationId.ACTIVE_MINUTES.ordinal()] = 8;
        $EnumSwitchMapping$0[ComplicationId.CALORIES.ordinal()] = 9;
        $EnumSwitchMapping$0[ComplicationId.EMPTY.ordinal()] = 10;
    }
}
