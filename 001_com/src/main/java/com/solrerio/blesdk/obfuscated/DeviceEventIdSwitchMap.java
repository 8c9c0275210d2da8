/*
 * Two tables indexed by DeviceEventId ordinal. The first numbers five events 1 to 5 for one
 * switch. The second marks only WEATHER_WATCH_APP as 1 for another switch. Unlisted constants stay
 * 0 in both tables.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.event.DeviceEventId;

/**
 * Maps DeviceEventId ordinals to switch case indices.
 */
public final class DeviceEventIdSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[DeviceEventId.values().length];
    /**
     * This field is final and has no initializer, so the static block must assign it exactly once
     * before filling it.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[DeviceEventId.CHANCE_OF_RAIN_COMPLICATION.ordinal()] = 1;
        $EnumSwitchMapping$0[DeviceEventId.WEATHER_COMPLICATION.ordinal()] = 2;
        $EnumSwitchMapping$0[DeviceEventId.COMMUTE_TIME_COMPLICATION.ordinal()] = 3;
        $EnumSwitchMapping$0[DeviceEventId.RING_PHONE.ordinal()] = 4;
        $EnumSwitchMapping$0[DeviceEventId.WEATHER_WATCH_APP.ordinal()] = 5;
        $EnumSwitchMapping$1 = new int[DeviceEventId.values().length];
        $EnumSwitchMapping$1[DeviceEventId.WEATHER_WATCH_APP.ordinal()] = 1;
    }
}
