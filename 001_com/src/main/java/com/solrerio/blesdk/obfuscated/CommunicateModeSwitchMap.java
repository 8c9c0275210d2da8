/*
 * Gives each of eight CommunicateMode values a case number from 1 to 8 for switch statements,
 * indexed by the value's ordinal.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;

public final class CommunicateModeSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index, and modes not set below keep 0 and
     * match no numbered case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[CommunicateMode.values().length];

    static {
        $EnumSwitchMapping$0[CommunicateMode.HW_LOG_SYNC.ordinal()] = 1;
        $EnumSwitchMapping$0[CommunicateMode.SYNC.ordinal()] = 2;
        $EnumSwitchMapping$0[CommunicateMode.GET_BATTERY_LEVEL.ordinal()] = 3;
        $EnumSwitchMapping$0[CommunicateMode.OTA.ordinal()] = 4;
        $EnumSwitchMapping$0[CommunicateMode.MOVE_HAND.ordinal()] = 5;
        $EnumSwitchMapping$0[CommunicateMode.SET_ALARM.ordinal()] = 6;
        $EnumSwitchMapping$0[CommunicateMode.RECONNECT.ordinal()] = 7;
        $EnumSwitchMapping$0[CommunicateMode.EXCHANGE_SECRET_KEY.ordinal()] = 8;
    }
}
