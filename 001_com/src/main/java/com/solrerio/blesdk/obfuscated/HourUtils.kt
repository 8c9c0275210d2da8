package com.solrerio.blesdk.obfuscated

import java.util.TimeZone

/**
 * Hours and minutes of a duration given in minutes, the phone's present time zone offset, and the
 * hand angle that points at an hour on the watch dial.
 */
object HourUtils {

    /**
     * The default zone's offset from UTC now, in seconds, daylight saving included.
     */
    @JvmStatic
    fun getTimezoneOffset(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000

    /** Whole hours of a duration in minutes: 135 gives 2. */
    @JvmStatic
    fun getHourPart(minutes: Int): Int = minutes / 60

    /** Minutes left over after the whole hours: 135 gives 15. */
    @JvmStatic
    fun getMinutePart(minutes: Int): Int = minutes % 60

    @JvmStatic
    fun getHours(minutes: Int): Int = getHourPart(minutes)

    @JvmStatic
    fun getMinutes(minutes: Int): Int = getMinutePart(minutes)

    /**
     * The angle in degrees, 0 to 359 as the watch's hand configs take it, at which a hand points
     * to the given dial hour: 12 (or 0) gives 0, 3 gives 90, 9 gives 270.
     */
    @JvmStatic
    fun hourToHandPosition(hour: Int): Int = (hour % 12) * 30
}
