/*
 * Gives each weekday one bit of a byte mask and a short display name, and turns names or a mask
 * into weekdays.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale
import kotlin.experimental.and

enum class Weekday(internal val value: Byte, internal val uiScriptName: String) {
    SUNDAY(0b0000_0001, "Sun"),
    MONDAY(0b0000_0010, "Mon"),
    TUESDAY(0b0000_0100, "Tue"),
    WEDNESDAY(0b0000_1000, "Wed"),
    THURSDAY(0b0001_0000, "Thu"),
    FRIDAY(0b0010_0000, "Fri"),
    SATURDAY(0b0100_0000, "Sat");

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {
        // A string matches the lower-case or upper-case name, so "mon" and "MONDAY" work but "Mon"
        // does not; unmatched strings are dropped.
        fun parseWeekdays(weekdayNames: Array<String>): Array<Weekday> {
            return weekdayNames.map { inputString ->
                values().find { weekday -> weekday.logName == inputString || weekday.name == inputString }
            }.filterNotNull().toTypedArray()
        }

        // 0b0100_0001 gives Sunday and Saturday; the top bit matches no day.
        fun fromBitmask(bitmask: Byte): Set<Weekday> {
            return values().filter { (bitmask and it.value) == it.value }.toSet()
        }
    }
}
