/*
 * Lists the complication kinds with the raw names used in the device JSON; EMPTY maps to JSON null
 * instead of its raw name, and logName is the lowercase constant name.
 */
package com.solrerio.blesdk.device.data.complication

import org.json.JSONObject
import java.util.Locale

enum class ComplicationId constructor(internal val rawName: String) {

    WEATHER("weatherSSE"),
    COMMUTE_TIME("commuteSSE"),
    HEART_RATE("hrSSE"),
    STEPS("stepsSSE"),
    DATE("dateSSE"),
    CHANCE_OF_RAIN("chanceOfRainSSE"),
    SECOND_TIMEZONE("timeZone2SSE"),
    ACTIVE_MINUTES("activeMinutesSSE"),
    CALORIES("caloriesSSE"),
    EMPTY("empty");

    internal val logName = name.lowercase(Locale.US)

    internal val jsonName: Any
        get() = if (this == EMPTY) JSONObject.NULL else rawName

    companion object
}
