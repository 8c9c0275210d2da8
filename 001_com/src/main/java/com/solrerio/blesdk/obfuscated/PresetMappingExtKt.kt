/*
 * Converts stored watch preset settings into the mapping objects sent to a device over Bluetooth,
 * and compares or copies those settings. Diana complication and watch-app lists become
 * position-keyed mapping settings. Any slot no entry fills gets an empty mapping, and each result
 * is stamped with the current time. The equality checks pair entries by position, then compare id
 * and, for a few ids, the settings JSON through CustomizeSettingExtension. For hybrid presets,
 * toMicroAppMappingBLE fetches the device, asks getVariant for each button's variant and passes it
 * to toBleMicroAppMapping, which builds the gesture and declaration payload.
 */
@file:JvmName("PresetMappingExtKt")

package com.solrerio.blesdk.obfuscated

import android.text.TextUtils

import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ActiveMinutesComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ChanceOfRainComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.CommuteTimeComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.DateComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.HeartRateComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.NoneComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.SecondTimezoneComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.StepsComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.WeatherComplicationAppMapping
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction.MicroAppID
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLEGoalTrackingCustomization
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLENonCustomization
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.DiagnosticsWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.MusicWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.NoneWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.NotificationPanelWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.StopWatchWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.TimerWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WeatherWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WellnessWatchAppMapping
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WorkoutWatchAppMapping
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils
import com.evlaria.frameworks.common.enums.Gesture
import com.portfolio.platform.data.legacy.threedotzero.PusherConfiguration.Pusher
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.MicroAppRepository

/**
 * Translates each entry's id to a mapping type and stores it under the entry's position; ids
 * outside the listed set become empty mappings. When two entries share a position, the later one
 * wins. For example, entries (top, steps) then (top, date) leave top as a date mapping and the
 * other three slots empty.
 */
fun List<DianaPresetComplicationSetting>.toComplicationAppMappingSettings(mGson: Gson): ComplicationAppMappingSettings {
    FLogger.local.d("CustomizeConfigurationExt", "Convert DianaPresetSetting to complication mapping")
    var topComplicationMapping: ComplicationAppMapping? = null
    var rightComplicationMapping: ComplicationAppMapping? = null
    var leftComplicationMapping: ComplicationAppMapping? = null
    var bottomComplicationMapping: ComplicationAppMapping? = null
    forEach { presetComplicationSetting ->
        val complicationMapping: ComplicationAppMapping = when (presetComplicationSetting.id) {
            "second-timezone" -> {
                // A null settings string, or JSON that Gson parses to null, both fall back to a
                // default SecondTimezoneSetting, so the next lines always have an object to read.
                val setting = if (presetComplicationSetting.settings != null) {
                    mGson.fromJson(presetComplicationSetting.settings, SecondTimezoneSetting::class.java) ?: SecondTimezoneSetting()
                } else {
                    SecondTimezoneSetting()
                }
                // The offset is recomputed from the zone id, so any offset already stored in the
                // settings JSON is overwritten before the mapping is built.
                setting.timezoneOffset = ConversionUtils.getTimezoneRawOffsetById(setting.timeZoneId)
                SecondTimezoneComplicationAppMapping(setting.cityCode, setting.timezoneOffset)
            }
            "weather" -> {
                WeatherComplicationAppMapping()
            }
            "heart-rate" -> {
                HeartRateComplicationAppMapping()
            }
            "steps" -> {
                StepsComplicationAppMapping()
            }
            "active-minutes" -> {
                ActiveMinutesComplicationAppMapping()
            }
            "chance-of-rain" -> {
                ChanceOfRainComplicationAppMapping()
            }
            "commute-time" -> CommuteTimeComplicationAppMapping()
            "date" -> DateComplicationAppMapping()
            "empty" -> NoneComplicationAppMapping()
            else -> NoneComplicationAppMapping()
        }
        // Only these four strings select a slot; with any other position the mapping just built is
        // dropped.
        when (presetComplicationSetting.position) {
            "top" -> topComplicationMapping = complicationMapping
            "right" -> rightComplicationMapping = complicationMapping
            "left" -> leftComplicationMapping = complicationMapping
            "bottom" -> bottomComplicationMapping = complicationMapping
        }
    }
    // The constructor needs every slot non-null, so slots no entry named, including all four for
    // an empty receiver list, get an empty mapping and a log line.
    if (topComplicationMapping == null) {
        topComplicationMapping = NoneComplicationAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "Top complication empty")
    }
    if (rightComplicationMapping == null) {
        rightComplicationMapping = NoneComplicationAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "Right complication empty")
    }
    if (leftComplicationMapping == null) {
        leftComplicationMapping = NoneComplicationAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "Left complication empty")
    }
    if (bottomComplicationMapping == null) {
        bottomComplicationMapping = NoneComplicationAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "Bottom complication empty")
    }
    // The constructor takes the slots in the order top, bottom, left, right, which differs from
    // the order of the variables above; the current time is the update stamp.
    return ComplicationAppMappingSettings(topComplicationMapping!!, bottomComplicationMapping!!, leftComplicationMapping!!, rightComplicationMapping!!, System.currentTimeMillis())
}

/**
 * Uses the same slot-filling scheme as the complication conversion, but with three positions (top,
 * middle, bottom) and no settings parsing. Each id maps straight to a mapping type, unknown ids
 * map to an empty mapping, and a later entry at the same position replaces an earlier one.
 */
fun List<DianaPresetWatchAppSetting>.toWatchAppMappingSettings(): WatchAppMappingSettings {
    FLogger.local.d("CustomizeConfigurationExt", "Convert DianaPresetSetting to watch app mapping")
    var topComplicationMapping: WatchAppMapping? = null
    var middleComplicationMapping: WatchAppMapping? = null
    var bottomComplicationMapping: WatchAppMapping? = null
    forEach { watchAppSetting ->
        val watchAppMapping: WatchAppMapping = when (watchAppSetting.id) {
            "weather" -> WeatherWatchAppMapping()
            "workout" -> WorkoutWatchAppMapping()
            "stop-watch" -> StopWatchWatchAppMapping()
            "timer" -> TimerWatchAppMapping()
            "notification-panel" -> NotificationPanelWatchAppMapping()
            "music" -> MusicWatchAppMapping()
            "empty" -> NoneWatchAppMapping()
            "wellness" -> WellnessWatchAppMapping()
            "diagnostics" -> DiagnosticsWatchAppMapping()
            else -> NoneWatchAppMapping()
        }
        when (watchAppSetting.position) {
            "top" -> topComplicationMapping = watchAppMapping
            "middle" -> middleComplicationMapping = watchAppMapping
            "bottom" -> bottomComplicationMapping = watchAppMapping
        }
    }
    // Unfilled positions default to empty mappings, so the three non-null assertions in the return
    // hold.
    if (topComplicationMapping == null) {
        topComplicationMapping = NoneWatchAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "top watch app empty")
    }
    if (middleComplicationMapping == null) {
        middleComplicationMapping = NoneWatchAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "middle watch app empty")
    }
    if (bottomComplicationMapping == null) {
        bottomComplicationMapping = NoneWatchAppMapping()
        FLogger.local.d("CustomizeConfigurationExt", "bottom watch app empty")
    }
    return WatchAppMappingSettings(topComplicationMapping!!, middleComplicationMapping!!, bottomComplicationMapping!!, System.currentTimeMillis())
}

/**
 * Builds a new object for each entry with the same position, id, update time and settings string,
 * keeping list order. Replacing fields on the copies leaves the receiver's entries unchanged.
 */
fun List<DianaPresetWatchAppSetting>.deepCopyPresetWatchAppSetting(): ArrayList<DianaPresetWatchAppSetting> {
    val result = ArrayList<DianaPresetWatchAppSetting>()
    forEach { result.add(DianaPresetWatchAppSetting(it.position, it.id, it.localUpdateAt, it.settings)) }
    return result
}

fun List<DianaPresetComplicationSetting>.deepCopyPresetComplicationSetting(): ArrayList<DianaPresetComplicationSetting> {
    val result = ArrayList<DianaPresetComplicationSetting>()
    forEach { result.add(DianaPresetComplicationSetting(it.position, it.id, it.localUpdateAt, it.settings)) }
    return result
}

/**
 * Lists of different size are unequal at once. Otherwise each entry is paired with the first entry
 * in other that has the same position and is compared with isComplicationSettingEquals. An entry
 * with no partner does not change the result, and the loop runs to the end even after a mismatch.
 */
fun List<DianaPresetComplicationSetting>.isComplicationListSettingEquals(gson: Gson, other: List<DianaPresetComplicationSetting>): Boolean {
    if (other.size != this.size) {
        // size don't match
        return false
    }
    var isEquals = true
    forEach { complicationSetting ->
        val otherSetting = other.find { complicationSetting.position == it.position }
        if (otherSetting != null) {
            if (!complicationSetting.isComplicationSettingEquals(gson, otherSetting)) {
                isEquals = false
            }
        }
    }
    return isEquals
}

/**
 * Pairs entries by position as the complication check does, but calls the comparison on the
 * matched entry from other, passing this list's entry as the argument.
 */
fun List<DianaPresetWatchAppSetting>.isWatchAppSettingListEquals(gson: Gson, other: List<DianaPresetWatchAppSetting>): Boolean {
    if (other.size != this.size) {
        // size don't match
        return false
    }
    var isEquals = true
    forEach { watchAppSetting ->
        val otherSetting = other.find { watchAppSetting.position == it.position }
        if (otherSetting != null) {
            if (!otherSetting.isWatchAppSettingEquals(gson, watchAppSetting)) {
                isEquals = false
            }
        }
    }
    return isEquals
}

/**
 * Pairs hybrid button settings by position and hands each pair to isHybridAppSettingEquals; a size
 * mismatch returns false before any pairing.
 */
fun List<HybridPresetAppSetting>.isHybridAppSettingListEquals(gson: Gson, other: List<HybridPresetAppSetting>): Boolean {
    if (other.size != this.size) {
        // size don't match
        return false
    }
    var isEquals = true
    forEach { appSetting ->
        val otherSetting = other.find { appSetting.position == it.position }
        if (otherSetting != null) {
            if (!appSetting.isHybridAppSettingEquals(gson, otherSetting)) {
                isEquals = false
            }
        }
    }
    return isEquals
}

/**
 * Copies each entry field by field into a new HybridPresetAppSetting, keeping order and sharing
 * the settings string.
 */
fun List<HybridPresetAppSetting>.deepCopyAppSetting(): ArrayList<HybridPresetAppSetting> {
    val result = ArrayList<HybridPresetAppSetting>()
    forEach { result.add(HybridPresetAppSetting(it.position, it.appId, it.localUpdateAt, it.settings)) }
    return result
}

/**
 * Position and id must match first. When both settings strings are null or empty, the pair is
 * equal. Otherwise settings content is compared only for second-timezone and commute-time, and for
 * every other id differing settings still count as equal. For example, two date entries at top
 * with different settings return true.
 */
fun DianaPresetComplicationSetting.isComplicationSettingEquals(gson: Gson, other: DianaPresetComplicationSetting): Boolean {
    if (this.position != other.position) {
        return false
    }
    if (this.id != other.id) {
        return false
    }
    if (this.settings.isNullOrEmpty() && other.settings.isNullOrEmpty()) {
        return true
    }
    return when (this.id) {
        "second-timezone" -> {
            CustomizeSettingExtension.isSecondTimezoneSettingEqual(this.settings, gson, other.settings)
        }
        "commute-time" -> {
            CustomizeSettingExtension.isCommuteTimeSettingEqual(this.settings, gson, other.settings)
        }
        else -> {
            true
        }
    }
}

/**
 * Checks in the same order as the complication comparison. Only weather watch apps have their
 * settings compared, so other ids with matching position and id are equal whatever their settings
 * hold.
 */
fun DianaPresetWatchAppSetting.isWatchAppSettingEquals(gson: Gson, other: DianaPresetWatchAppSetting): Boolean {
    if (this.position != other.position) {
        return false
    }
    if (this.id != other.id) {
        return false
    }
    if (this.settings.isNullOrEmpty() && other.settings.isNullOrEmpty()) {
        return true
    }
    return when (this.id) {
        "weather" -> {
            CustomizeSettingExtension.isWeatherWatchAppSettingEqual(this.settings, gson, other.settings)
        }
        else -> {
            true
        }
    }
}

/**
 * Matches on position and app id, then compares settings content only for the commute time, ring
 * phone and time2 micro apps, each through its own helper. Every other app id with matching keys
 * is equal.
 */
fun HybridPresetAppSetting.isHybridAppSettingEquals(gson: Gson, other: HybridPresetAppSetting): Boolean {
    if (this.position != other.position) {
        return false
    }
    if (this.appId != other.appId) {
        return false
    }
    if (this.settings.isNullOrEmpty() && other.settings.isNullOrEmpty()) {
        return true
    }
    return when (this.appId) {
        MicroAppID.UAPP_COMMUTE_TIME.value -> {
            CustomizeSettingExtension.isCommuteTimeSettingEqual(this.settings, gson, other.settings)
        }
        MicroAppID.UAPP_RING_PHONE.value -> {
            CustomizeSettingExtension.isRingtoneSettingEqual(this.settings, gson, other.settings)
        }
        MicroAppID.UAPP_TIME2_ID.value -> {
            CustomizeSettingExtension.isSecondTimezoneSettingEqual(this.settings, gson, other.settings)
        }
        else -> {
            true
        }
    }
}

/**
 * Returns null when no variant is given or the variant has no declaration files. In that case
 * toMicroAppMappingBLE stores a null entry for the button.
 */
fun HybridPresetAppSetting.toBleMicroAppMapping(
    localUpdateAt: Long,
    variant: MicroAppVariant?,
    setting: String?
): MicroAppMapping? {
    val bleGesture = this.getBleGesture()
    val bleAppEnum: MicroAppID = MicroAppID.getMicroAppId(appId)

    FLogger.local.d(
        "toBleMicroAppMapping",
        "bleGesture $bleGesture bleAppEnum $bleAppEnum setting $setting variant $variant " +
            "declarationsFile ${variant?.declarationFileList}"
    )
    if (variant == null || variant.declarationFileList.isEmpty()) {
        return null
    }
    // Declaration files with null content are sent as empty strings, so the array stays the same
    // length as the file list.
    val declarations = variant.declarationFileList
        .map { it.content ?: "" }
        .toTypedArray()
    // Only goal tracking gets its own customization object; every other app gets
    // BLENonCustomization.
    val customization: BLECustomization = when (bleAppEnum) {
        MicroAppID.UAPP_GOAL_TRACKING_ID -> BLEGoalTrackingCustomization(0)
        else -> BLENonCustomization()
    }
    return MicroAppMapping(bleGesture, bleAppEnum.value, declarations, customization, localUpdateAt)
}

/**
 * Only the top and middle pusher values have their own gestures; any other position string,
 * including an unrecognized one, maps to SAM_BT3_SINGLE_PRESS.
 */
fun HybridPresetAppSetting.getBleGesture(): Gesture {
    return when (this.position) {
        Pusher.TOP_PUSHER.value -> Gesture.SAM_BT1_SINGLE_PRESS
        Pusher.MID_PUSHER.value -> Gesture.SAM_BT2_SINGLE_PRESS
        else -> Gesture.SAM_BT3_SINGLE_PRESS
    }
}

/**
 * Chooses between two repository lookups. For commute time with non-empty settings, the variant
 * name comes from the parsed setting's format, and an empty format becomes travel. In every other
 * case the name stays empty, and the lookup uses only serial, app id and major.
 */
fun HybridPresetAppSetting.getVariant(
    serialNumber: String,
    major: Int,
    mMicroAppRepository: MicroAppRepository,
    setting: String?
): MicroAppVariant? {
    val bleMicroAppId = MicroAppID.getMicroAppId(appId)
    var variantName = ""

    if (bleMicroAppId == MicroAppID.UAPP_COMMUTE_TIME) {
        if (!setting.isNullOrEmpty()) {
            val commuteTimeSetting =
                Gson().fromJson(setting, CommuteTimeSetting::class.java)

            // If parsing yields null, variantName stays empty and the lookup without a variant
            // name is used.
            commuteTimeSetting?.let {
                variantName = it.format
                if (TextUtils.isEmpty(variantName)) {
                    variantName = "travel"
                }
            }
        }
    }

    FLogger.local
        .d(
            "getVariant",
            "variantName $variantName microAppId $appId "
                + "$serialNumber major $major bleAppEnum $bleMicroAppId setting $setting"
        )
    return if (variantName.isEmpty()) {
        mMicroAppRepository.getMicroAppVariant(
            serialNumber,
            appId,
            major
        )
    } else {
        // The variant name is lowercased before the lookup, so a format stored as Travel is looked
        // up as travel.
        mMicroAppRepository.getMicroAppVariant(
            serialNumber,
            appId, variantName.toLowerCase(),
            major
        )
    }
}

/**
 * Builds one mapping per button in list order. The result is all or nothing: an empty list comes
 * back if the device is missing, if its major or minor equals 0xFF, or if any button has no
 * variant, even when earlier buttons succeeded. Entries can still be null when a variant exists
 * but has no declaration files.
 */
fun HybridPreset.toMicroAppMappingBLE(
    serialNumber: String,
    mDeviceRepository: DeviceRepository,
    mMicroAppRepository: MicroAppRepository
): List<MicroAppMapping?> {
    // get device first, get major and minor
    val device = mDeviceRepository.getDeviceBySerial(serialNumber)
    if (device == null || device.major == 0xFF || device.minor == 0xFF) {
        return ArrayList()
    }
    val toReturn = ArrayList<MicroAppMapping?>()
    FLogger.local.d("toMicroAppMappingBLE", "buttons $buttons")
    // One timestamp is taken for all buttons, so every mapping from a single call carries the same
    // update time.
    val localUpdateAt = System.currentTimeMillis()
    // A null button list gives an empty result instead of an exception.
    for (button in buttons.orEmpty()) {
        FLogger.local.d(
            "toMicroAppMappingBLE",
            "setting for $button is ${button.settings}"
        )
        val variant =
            button.getVariant(
                serialNumber,
                device.major,
                mMicroAppRepository,
                button.settings
            )
        if (variant != null) {
            FLogger.local.d("toMicroAppMappingBLE", "variant for $button is $variant")
            val bleMicroAppMapping = button.toBleMicroAppMapping(localUpdateAt, variant, button.settings)
            FLogger.local.d(
                "toMicroAppMappingBLE",
                "bleMicroAppMapping for $button is $bleMicroAppMapping"
            )
            toReturn.add(bleMicroAppMapping)
        } else {
            // Returning here discards the mappings already built for earlier buttons.
            return ArrayList()
        }
    }
    return toReturn
}
