/*
 * Ordinal-indexed table giving ten WatchAppId constants the case numbers 1 through 10 in the order
 * listed; any constant not listed reads 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.watchapp.WatchAppId;

public final class WatchAppIdMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[WatchAppId.values().length];

    static {
        $EnumSwitchMapping$0[WatchAppId.DIAGNOSTICS.ordinal()] = 1;
        $EnumSwitchMapping$0[WatchAppId.WELLNESS.ordinal()] = 2;
        $EnumSwitchMapping$0[WatchAppId.WORKOUT.ordinal()] = 3;
        $EnumSwitchMapping$0[WatchAppId.MUSIC.ordinal()] = 4;
        $EnumSwitchMapping$0[WatchAppId.NOTIFICATIONS_PANEL.ordinal()] = 5;
        // EMPTY maps to 6 here but to 1 in the EMPTY-only table, so the two tables cannot be used
        // in place of each other.
        $EnumSwitchMapping$0[WatchAppId.EMPTY.ordinal()] = 6;
        $EnumSwitchMapping$0[WatchAppId.STOP_WATCH.ordinal()] = 7;
        $EnumSwitchMapping$0[WatchAppId.ASSISTANT.ordinal()] = 8;
        $EnumSwitchMapping$0[WatchAppId.TIMER.ordinal()] = 9;
        $EnumSwitchMapping$0[WatchAppId.WEATHER.ordinal()] = 10;
    }
}
