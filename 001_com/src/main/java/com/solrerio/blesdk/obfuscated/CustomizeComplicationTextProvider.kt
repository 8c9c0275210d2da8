/*
 * Produces the short text shown for one watch-face complication, chosen by its id. For the
 * second-timezone complication, it reads that complication's JSON settings from the preset and
 * shows an hour offset. It falls back to "- -" when the setting is missing, empty or unparsable.
 * Every other id goes to resolveComplicationValue, which looks up real-data entries by their own
 * ids, formats temperature by the user's unit and returns fixed strings for some ids. Unknown ids
 * and missing data give "- -".
 */
package com.solrerio.blesdk.obfuscated

import kotlin.math.roundToInt

import android.content.Context
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.enums.Unit
import java.util.Calendar

class CustomizeComplicationTextProvider {
    private val gson = Gson()

    /**
     * Returns "- -" rather than throwing for missing or bad settings; real-data entries are copied
     * before use, so the lookup below works on the copies.
     */
    fun getComplicationText(user: MFUser?, realDataList: List<CustomizeRealData>, complicationId: String, preset: DianaPreset): String {
        if (complicationId == "second-timezone") {
            val complicationSetting = preset.complications.firstOrNull {
                it.id == "second-timezone"
            }
            val rawSettings = complicationSetting?.settings
            return if (complicationSetting == null || CustomizeSettingExtension.isEmptySettingJson(rawSettings)) {
                "- -"
            } else {
                try {
                    // A null result from Gson, as for a JSON null literal, returns the placeholder
                    // straight from getComplicationText.
                    val secondTimeZoneSetting = gson.fromJson(rawSettings, SecondTimezoneSetting::class.java) ?: return "- -"
                    val offsetInHours: Double =
                        ConversionUtils.getTimezoneRawOffsetById(secondTimeZoneSetting.timeZoneId)
                            .toDouble() / 60 - (HourUtils.getTimezoneOffset().toFloat() / 3600)
                    // Positive offsets get an explicit plus sign, while negative ones already
                    // carry a minus; for example 3.0 gives "+3.0h" and -5.5 gives "-5.5h".
                    if (offsetInHours > 0) "+${offsetInHours}h" else "${offsetInHours}h"
                } catch (e: Exception) {
                    FLogger.INSTANCE.getLocal().d(TAG, "exception when parse 2nd tz setting")
                    "- -"
                }
            }
        } else {
            val realData = realDataList.map {
                it.copy()
            }
            return resolveComplicationValue(realData, complicationId, user)
        }
    }

    /**
     * Maps a complication id to its text; the weather and date cases look up entries whose ids
     * differ from the complication id ("temperature" and "day").
     */
    private fun resolveComplicationValue(
        realDataList: List<CustomizeRealData>,
        complicationId: String,
        user: MFUser?
            ): String = when (complicationId) {
        "weather" -> {
            realDataList.firstOrNull {
                it.id == "temperature"
            }.let { temperatureData ->
                val temperatureUnit = user?.temperatureUnit ?: Unit.METRIC
                when (temperatureUnit) {
                    Unit.METRIC -> {
                        temperatureData?.let {
                            // A missing or unparsable value shows the placeholder.
                            // The stored value is treated as Celsius.
                            val temp = try {
                                // A stored "21.5" rounds to "22℃"; a null value throws at the
                                // non-null assertion and is caught the same way as a parse error.
                                it.value!!.toFloat()
                            } catch (e: Exception) {
                                FLogger.INSTANCE.getLocal()
                                    .d(TAG, "exception when parse celsius temperature");return@let "- -"
                            }
                            "${(temp).roundToInt()}℃"
                        } ?: "- -"
                    }
                    Unit.IMPERIAL -> {
                        // Same parse as the metric branch, but the value is passed through the
                        // Celsius-to-Fahrenheit converter before rounding.
                        temperatureData?.let {
                            val temp = try {
                                it.value!!.toFloat()
                            } catch (e: Exception) {
                                FLogger.INSTANCE.getLocal()
                                    .d(TAG, "exception when parse celsius temperature")
                                return@let "- -"
                            }
                            "${(UnitConverter.celsiusToFahrenheit(temp)).roundToInt()}℉"
                        } ?: "- -"
                    }
                    else -> "- -"
                }
            }
        }
        "steps" -> {
            // TODO: fake steps
            "2385"
        }
        // fake heart rate
        "heart-rate" -> "68"
        "active-minutes" -> {
            // TODO: fake active minutes
            "12m"
        }
        "date" -> {
            // Uses the "day" entry as stored when present; otherwise it uses today's day of month
            // from the device calendar, unpadded, such as "7".
            realDataList.firstOrNull {
                it.id == "day"
            }?.value ?: Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        }
        "commute-time" -> {
            // TODO: fake commute time
            "34m"
        }
        "chance-of-rain" -> {
            // Appends a percent sign to the stored value, so "40" becomes "40%".
            realDataList.firstOrNull {
                it.id == "chance_of_rain"
            }?.let {
                "${it.value}%"
            } ?: "- -"
        }
        "empty" -> {
            // The empty complication shows a localized string resource from the app.
            LanguageHelper.getString(PortfolioApp.instance as Context, 2131820803)
        }
        else -> "- -"
    }

    companion object {
        /**
         * Log tag used by the parse-failure messages above.
         */
        const val TAG = "CustomizeRealDataManager"
    }
}
