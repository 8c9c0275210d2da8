/*
 * Identifies the built-in watch apps, each with a raw name used in JSON, except EMPTY, which is
 * written as JSON null.
 */
package com.solrerio.blesdk.device.data.watchapp

import org.json.JSONObject
import java.util.Locale

/**
 * Default watch app IDs.
 */
enum class WatchAppId private constructor(internal val rawName: String) {
    DIAGNOSTICS("diagnosticsApp"),
    WELLNESS("wellnessApp"),
    WORKOUT("workoutApp"),
    MUSIC("musicApp"),
    NOTIFICATIONS_PANEL("notificationsPanelApp"),
    EMPTY("empty"),
    STOP_WATCH("stopwatchApp"),
    ASSISTANT("assistantApp"),
    TIMER("timerApp"),
    WEATHER("weatherApp"),
    ;

    internal val logName: String = name.toLowerCase(Locale.US)

    /**
     * Recomputed on every access; the result is a String, or JSONObject.NULL for EMPTY.
     */
    internal val jsonName: Any
        get() = if (this == EMPTY) JSONObject.NULL else rawName

    companion object {

    }
}
