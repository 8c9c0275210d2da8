package com.solrerio.blesdk.obfuscated

import android.text.SpannableString
import android.text.format.DateFormat
import com.portfolio.platform.PortfolioApp
import java.util.Locale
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

    /**
     * A time of day given in minutes since midnight, on the phone's 12- or 24-hour clock:
     * 660 gives "11:00 AM" or "11:00".
     */
    @JvmStatic
    fun formatStringInMinutesToRequestedFormat(minutes: Int): SpannableString {
        val hour = getHourPart(minutes) % 24
        val minute = getMinutePart(minutes)
        val text = if (DateFormat.is24HourFormat(PortfolioApp.instance)) {
            String.format(Locale.US, "%02d:%02d", hour, minute)
        } else {
            val hour12 = if (hour % 12 == 0) 12 else hour % 12
            String.format(Locale.US, "%d:%02d %s", hour12, minute, if (hour < 12) "AM" else "PM")
        }
        return SpannableString(text)
    }

    /** A duration in minutes as hours and minutes: 20 gives "20 min", 60 "1 h", 80 "1 h 20 min". */
    @JvmStatic
    fun formatMinutes(minutes: Int): String {
        val hours = getHourPart(minutes)
        val rest = getMinutePart(minutes)
        return when {
            hours == 0 -> "$rest min"
            rest == 0 -> "$hours h"
            else -> "$hours h $rest min"
        }
    }
}
