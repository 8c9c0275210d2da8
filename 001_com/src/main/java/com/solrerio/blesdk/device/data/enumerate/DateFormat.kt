/*
 * Pairs each date order with an integer code and a lower-case log name, and finds an order by its
 * code.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class DateFormat(internal val value: Int) {
    MONTH_DAY_YEAR(0x00),
    DAY_MONTH_YEAR(0x01);

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {
        // Any code other than 0 or 1 gives null, so callers must handle a missing format.
        fun getByValue(value: Int): DateFormat? {
            for (compound: DateFormat in DateFormat.values()) {
                if (compound.value == value) {
                    return compound
                }
            }
            return null
        }
    }
}
