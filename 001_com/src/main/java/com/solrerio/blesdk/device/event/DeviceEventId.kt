/*
 * Names the kinds of device event. DeviceEvent parcels the constant name and reads it back with
 * valueOf.
 */
package com.solrerio.blesdk.device.event

import java.util.Locale

enum class DeviceEventId constructor() {
    CHANCE_OF_RAIN_COMPLICATION,
    WEATHER_COMPLICATION,
    COMMUTE_TIME_COMPLICATION,
    RING_PHONE,
    WEATHER_WATCH_APP,
    MUSIC_CONTROL,
    ALARM_SYNC,
    DEVICE_CONFIG_SYNC,
    NOTIFICATION_FILTER_SYNC,
    COMMUTE_TIME_ETA_MICRO_APP,
    COMMUTE_TIME_TRAVEL_MICRO_APP,
    RING_MY_PHONE_MICRO_APP,
    APP_NOTIFICATION_CONTROL,
    COMMUTE_TIME_WATCH_APP,
    IFTTT_WATCH_APP,
    BUDDY_CHALLENGE;

    /**
     * Locale.US gives ring_phone for RING_PHONE under any default locale.
     */
    internal val logName = this.name.lowercase(Locale.US)
}
