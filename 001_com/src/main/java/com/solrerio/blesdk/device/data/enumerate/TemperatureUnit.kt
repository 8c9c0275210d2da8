/*
 * Pairs Celsius and Fahrenheit with integer codes, finds a unit by its code, and holds the
 * constants for converting between the two scales.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class TemperatureUnit(internal val value: Int) {
    C(0x00),
    F(0x01);

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object {
        const val FREEZING_POINT_OF_WATER_IN_FAHRENHEIT: Int = 32
        // Fahrenheit is Celsius times 1.8 plus 32, so 25 °C gives 77 °F.
        const val CELSIUS_TO_FAHRENHEIT_SCALE: Float = 1.8f

        fun getByValue(value: Int): TemperatureUnit? {
            for (compound: TemperatureUnit in TemperatureUnit.values()) {
                if (compound.value == value) {
                    return compound
                }
            }
            return null
        }
    }
}
