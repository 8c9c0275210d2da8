package com.solrerio.blesdk.obfuscated

import java.util.TimeZone

/**
 * Hours and minutes of a duration given in minutes, and the phone's present time zone offset.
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
}
