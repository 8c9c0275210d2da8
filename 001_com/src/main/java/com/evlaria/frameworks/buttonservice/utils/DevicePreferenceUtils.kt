/*
 * Stores per-watch and global settings as JSON strings in one private SharedPreferences file.
 * Per-watch values are keyed by a fixed prefix plus the serial. Boolean flags mark which
 * DeviceSettings still need sending. Writes use apply, so they land asynchronously. Reads parse
 * with Gson and turn missing or unparseable data into null, an empty list or 0, so callers never
 * see a parse exception.
 */
package com.evlaria.frameworks.buttonservice.utils

import android.content.Context
import android.content.SharedPreferences
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings
import com.evlaria.frameworks.buttonservice.model.LocalizationData
import com.evlaria.frameworks.buttonservice.model.UserBiometricData
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomizationDeserializer
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * What the service last sent to (or must still send to) each watch, kept in the service's
 * preferences: the settings as JSON, by serial where they belong to one watch, and one flag a
 * setting that tells it changed and is to be sent again.
 */
object DevicePreferenceUtils {
    /**
     * The file name and the key prefixes make up the stored format. Renaming one leaves earlier
     * data under a key that is no longer read.
     */
    private const val PREFERENCES = "button_service_device_preferences"
    private const val KEY_LIST_ALARM = "auto_list_alarm"
    private const val KEY_BIOMETRIC = "auto_biometric"
    private const val KEY_SECOND_TIMEZONE = "auto_second_timezone"
    /**
     * Prefixes ending in an underscore get the serial appended, e.g. auto_mapping_ plus serial
     * D0123 gives auto_mapping_D0123.
     */
    private const val KEY_MAPPING = "auto_mapping_"
    private const val KEY_COMPLICATION_APPS = "auto_complication_apps_"
    private const val KEY_WATCH_APPS = "auto_watch_apps_"
    private const val KEY_BACKGROUND_IMAGE = "auto_background_image_"
    private const val KEY_NOTIFICATION_FILTERS = "auto_notification_filters_"
    private const val KEY_LOCALIZATION = "auto_localization_"
    /**
     * The DeviceSettings constant's name is appended to this, so renaming a constant drops its
     * pending flag.
     */
    private const val KEY_SETTING_FLAG = "setting_flag_"

    private val gson = Gson()

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun put(context: Context, key: String, value: String?) {
        preferences(context).edit().putString(key, value).apply()
    }

    /**
     * The shared reader. A missing key gives null without parsing, and malformed JSON or a type
     * mismatch is caught and also gives null.
     */
    private fun <T> get(context: Context, key: String, type: Type): T? {
        val json = preferences(context).getString(key, null) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A set flag means the setting must be sent again. removeSettingFlag deletes the key instead
     * of storing false, and isNeedToSetSetting reads a missing key as false.
     */
    @JvmStatic
    fun setSettingFlag(context: Context, setting: DeviceSettings) {
        preferences(context).edit().putBoolean(KEY_SETTING_FLAG + setting.name, true).apply()
    }

    @JvmStatic
    fun removeSettingFlag(context: Context, setting: DeviceSettings) {
        preferences(context).edit().remove(KEY_SETTING_FLAG + setting.name).apply()
    }

    @JvmStatic
    fun isNeedToSetSetting(context: Context, setting: DeviceSettings): Boolean =
        preferences(context).getBoolean(KEY_SETTING_FLAG + setting.name, false)

    @JvmStatic
    fun setAutoListAlarm(context: Context, alarms: List<AlarmSetting>?) {
        // A null list is stored as the JSON text null. That reads back as null, so the getter
        // returns an empty list.
        put(context, KEY_LIST_ALARM, gson.toJson(alarms))
    }

    @JvmStatic
    fun getAutoListAlarm(context: Context): List<AlarmSetting> =
        get(context, KEY_LIST_ALARM, object : TypeToken<List<AlarmSetting>>() {}.type) ?: ArrayList()

    /**
     * Unlike the alarm setter, this takes JSON the caller has already built. It must parse as
     * UserBiometricData, or the getter returns null.
     */
    @JvmStatic
    fun setAutoBiometricSettings(context: Context, json: String) {
        put(context, KEY_BIOMETRIC, json)
    }

    @JvmStatic
    fun getAutoBiometricSettings(context: Context): UserBiometricData? =
        get(context, KEY_BIOMETRIC, UserBiometricData::class.java)

    /**
     * Stored as a plain int, not as JSON. An unset value reads as 0, the same as a zero offset.
     */
    @JvmStatic
    fun setAutoSecondTimezone(context: Context, offsetInMinutes: Int) {
        preferences(context).edit().putInt(KEY_SECOND_TIMEZONE, offsetInMinutes).apply()
    }

    @JvmStatic
    fun getAutoSecondTimezone(context: Context): Int = preferences(context).getInt(KEY_SECOND_TIMEZONE, 0)

    @JvmStatic
    fun setAutoSetMapping(context: Context, serial: String, json: String) {
        put(context, KEY_MAPPING + serial, json)
    }

    @JvmStatic
    fun clearAutoSetMapping(context: Context, serial: String) {
        preferences(context).edit().remove(KEY_MAPPING + serial).apply()
    }

    /**
     * The mappings stored for the watch: the list of MicroAppMapping that was last set, their
     * customizations rebuilt by kind.
     */
    @JvmStatic
    fun getAutoMapping(context: Context, serial: String): List<BLEMapping> {
        // A watch with no stored mapping gives an empty list without building a Gson.
        val json = preferences(context).getString(KEY_MAPPING + serial, null) ?: return ArrayList()
        return try {
            // Needs its own Gson with BLECustomizationDeserializer, because BLECustomization is
            // abstract and plain Gson cannot choose which subclass to build. A stored JSON null
            // also yields an empty list.
            GsonBuilder().registerTypeAdapter(BLECustomization::class.java, BLECustomizationDeserializer()).create()
                .fromJson<List<MicroAppMapping>>(json, object : TypeToken<List<MicroAppMapping>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            // Any parse failure gives an empty list instead of an error.
            ArrayList()
        }
    }

    @JvmStatic
    fun setAutoComplicationAppSettings(context: Context, serial: String, json: String) {
        put(context, KEY_COMPLICATION_APPS + serial, json)
    }

    @JvmStatic
    fun getAutoComplicationAppSettings(context: Context, serial: String): ComplicationAppMappingSettings? =
        get(context, KEY_COMPLICATION_APPS + serial, ComplicationAppMappingSettings::class.java)

    @JvmStatic
    fun setAutoWatchAppSettings(context: Context, serial: String, json: String) {
        put(context, KEY_WATCH_APPS + serial, json)
    }

    @JvmStatic
    fun getAutoWatchAppSettings(context: Context, serial: String): WatchAppMappingSettings? =
        get(context, KEY_WATCH_APPS + serial, WatchAppMappingSettings::class.java)

    @JvmStatic
    fun setAutoBackgroundImageConfig(context: Context, serial: String, json: String) {
        put(context, KEY_BACKGROUND_IMAGE + serial, json)
    }

    @JvmStatic
    fun getAutoBackgroundImageConfig(context: Context, serial: String): BackgroundConfig? =
        get(context, KEY_BACKGROUND_IMAGE + serial, BackgroundConfig::class.java)

    @JvmStatic
    fun setAutoNotificationFiltersConfig(context: Context, serial: String, settings: AppNotificationFilterSettings?) {
        // Null settings are stored as the text null, which the getter reads back as null.
        put(context, KEY_NOTIFICATION_FILTERS + serial, gson.toJson(settings))
    }

    @JvmStatic
    fun getAutoNotificationFiltersConfig(context: Context, serial: String): AppNotificationFilterSettings? =
        get(context, KEY_NOTIFICATION_FILTERS + serial, AppNotificationFilterSettings::class.java)

    @JvmStatic
    fun setAutoLocalizationData(context: Context, serial: String, json: String) {
        put(context, KEY_LOCALIZATION + serial, json)
    }

    @JvmStatic
    fun getAutoLocalizationDataSettings(context: Context, serial: String): LocalizationData? =
        get(context, KEY_LOCALIZATION + serial, LocalizationData::class.java)
}
