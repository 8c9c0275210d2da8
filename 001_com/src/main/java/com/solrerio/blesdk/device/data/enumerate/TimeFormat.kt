/*
 * Pairs the 12-hour and 24-hour clocks with integer codes and log names, and finds a format by its
 * code.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class TimeFormat(internal val value: Int) {
    TWELVE(0x00),
    TWENTY_FOUR(0x01);

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {
        // Returns null for any code other than 0 or 1.
        fun getByValue(value: Int): TimeFormat? {
            for (compound: TimeFormat in TimeFormat.values()) {
                if (compound.value == value) {
                    return compound
                }
            }
            return null
        }
    }
}
