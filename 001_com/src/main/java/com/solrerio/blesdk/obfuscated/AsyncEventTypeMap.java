/*
 * Builds a lookup table that turns each AsyncEventType constant into a fixed case number from 1 to
 * 8, so switch code can branch on a stable int instead of on the enum's ordinal.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;

public final class AsyncEventTypeMap {
    /**
     * Sized to the whole enum, so every ordinal is a valid index; a constant not assigned below
     * keeps Java's default of 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AsyncEventType.values().length];

    static {
        $EnumSwitchMapping$0[AsyncEventType.JSON_FILE_EVENT.ordinal()] = 1;
        $EnumSwitchMapping$0[AsyncEventType.HEARTBEAT_EVENT.ordinal()] = 2;
        $EnumSwitchMapping$0[AsyncEventType.CONNECTION_PARAM_CHANGE_EVENT.ordinal()] = 3;
        $EnumSwitchMapping$0[AsyncEventType.APP_NOTIFICATION_EVENT.ordinal()] = 4;
        $EnumSwitchMapping$0[AsyncEventType.MUSIC_EVENT.ordinal()] = 5;
        $EnumSwitchMapping$0[AsyncEventType.BACKGROUND_SYNC_EVENT.ordinal()] = 6;
        $EnumSwitchMapping$0[AsyncEventType.SERVICE_CHANGE_EVENT.ordinal()] = 7;
        $EnumSwitchMapping$0[AsyncEventType.MICRO_APP_EVENT.ordinal()] = 8;
    }
}
