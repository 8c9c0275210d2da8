/*
 * Lists weather conditions with lower-case log names and ids taken from declaration order.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class WeatherCondition {
    CLEAR_DAY,
    CLEAR_NIGHT,
    CLOUDY,
    PARTLY_CLOUDY_DAY,
    PARTLY_CLOUDY_NIGHT,
    RAIN,
    SNOW,
    SLEET,
    STORMY,
    FOG,
    WIND;

    /**
     * Reordering or inserting constants changes ids; CLEAR_DAY is 0 and WIND is 10.
     */
    internal val id: Int = ordinal
    internal val logName: String = name.toLowerCase(Locale.US)
}
