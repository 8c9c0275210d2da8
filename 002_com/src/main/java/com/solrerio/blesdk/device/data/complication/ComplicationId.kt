/*
 * Maps each complication kind to the raw string name used for it, with lowercase log names; EMPTY
 * becomes a JSON null instead of its name.
 */
package com.solrerio.blesdk.device.data.complication

import org.json.JSONObject
import java.util.Locale

enum class ComplicationId(internal val rawName: String) {
  WEATHER("weatherSSE"),
  HEART_RATE("hrSSE"),
  STEPS("stepsSSE"),
  DATE("dateSSE"),
  CHANCE_OF_RAIN("chanceOfRainSSE"),
  SECOND_TIMEZONE("timeZone2SSE"),
  ACTIVE_MINUTES("activeMinutesSSE"),
  CALORIES("caloriesSSE"),
  EMPTY("empty");

  internal val logName: String = name.lowercase(Locale.US)

  /**
   * Computed on each read; callers that put this into a JSONObject get an explicit null for EMPTY,
   * not the string "empty".
   */
  internal val jsonName: Any
    get() {
      return when (this) {
        EMPTY -> JSONObject.NULL
        else -> rawName
      }
    }

  companion object
}
