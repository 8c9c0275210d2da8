/*
 * Names each kind of watch app. Each constant carries the raw name sent as the app name in JSON,
 * and derives a lowercase name for logs.
 */
package com.solrerio.blesdk.device.data.watchapp

import org.json.JSONObject
import java.util.Locale

enum class WatchAppId(internal val rawName: String) {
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
    COMMUTE("commuteApp");

    /**
     * Locale.US makes lowercasing independent of the device locale. For example, STOP_WATCH
     * becomes stop_watch.
     */
    internal val logName: String = name.toLowerCase(Locale.US)

    internal val jsonName: Any
        get() = when (this) {
            DIAGNOSTICS -> JSONObject.NULL
            else -> rawName
        }

    companion object
}
