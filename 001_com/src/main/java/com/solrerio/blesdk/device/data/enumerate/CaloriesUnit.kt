/*
 * Pairs each calorie unit with an integer code and a lower-case log name, and finds a unit by its
 * code.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class CaloriesUnit(internal val value: Int) {
    KCAL(0x00),
    CAL(0x01);

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {
        // Scans the constants in declaration order and returns null for any code other than 0 or
        // 1.
        fun getByValue(value: Int): CaloriesUnit? {
            for (compound: CaloriesUnit in CaloriesUnit.values()) {
                if (compound.value == value) {
                    return compound
                }
            }
            return null
        }
    }
}
