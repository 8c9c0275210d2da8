/*
 * Pairs kilometres and miles with integer codes and lower-case log names, and finds a unit by its
 * code.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class DistanceUnit(internal val value: Int) {
    KM(0x00),
    MILE(0x01);

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {
        // Unknown codes return null rather than falling back to a default unit.
        fun getByValue(value: Int): DistanceUnit? {
            for (compound: DistanceUnit in DistanceUnit.values()) {
                if (compound.value == value) {
                    return compound
                }
            }
            return null
        }
    }
}
