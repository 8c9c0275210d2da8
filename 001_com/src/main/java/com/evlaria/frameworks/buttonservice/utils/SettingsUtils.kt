package com.evlaria.frameworks.buttonservice.utils

import org.json.JSONObject

object SettingsUtils {
    /** True for settings that hold nothing: null, blank, or a JSON object without keys. */
    @JvmStatic
    fun isEmptySettings(settings: String?): Boolean {
        if (settings.isNullOrBlank()) {
            return true
        }
        return try {
            JSONObject(settings).length() == 0
        } catch (e: Exception) {
            false
        }
    }

    /** A second time zone's offset in minutes must lie within UTC-12:00 .. UTC+14:00. */
    @JvmStatic
    fun isSecondTimezoneInRange(offsetInMinutes: Short): Boolean = offsetInMinutes in -720..840
}
