/*
 * Holds one day of a forecast: the weekday, high and low temperatures and a condition. JSON,
 * Parcel and Serializable handling follow the same pattern as the other weather types in this
 * package. Both temperatures are stored after roundToDecimals(2), and equals and hashCode work on
 * the four stored fields only. getSettingJSONData writes the weekday's uiScriptName and the
 * condition's id under short keys, whereas toJSONObject writes both enums by logName under JSONKey
 * names. The Parcel holds a string, two floats and a string, in that order on both sides.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.device.data.enumerate.Weekday
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.roundToDecimals
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.io.Serializable

/**
 * Java deserialization restores the stored fields without calling this constructor, so the
 * temperature rounding is not rerun on that path.
 */
class WeatherDayForecast(
    val weekday: Weekday,
    highTemperature: Float,
    lowTemperature: Float,
    val weatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable, Serializable {

    val highTemperature: Float = highTemperature.roundToDecimals(2)
    /**
     * Like highTemperature, keeps only the roundToDecimals(2) result of its parameter.
     */
    val lowTemperature: Float = lowTemperature.roundToDecimals(2)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly this class are considered equal
        if (javaClass != other?.javaClass) return false

        other as WeatherDayForecast

        if (weekday != other.weekday) return false
        if (highTemperature != other.highTemperature) return false
        if (lowTemperature != other.lowTemperature) return false
        if (weatherCondition != other.weatherCondition) return false

        return true
    }

    /**
     * There is no try here, so a JSONException from put propagates to the caller. The weekday is
     * written by uiScriptName here but by logName in toJSONObject.
     */
    internal fun getSettingJSONData(): JSONObject =
        JSONObject()
            .put(SUBKEY_WEEKDAY, weekday.uiScriptName)
            .put(SUBKEY_HIGH_TEMPERATURE, highTemperature)
            .put(SUBKEY_LOW_TEMPERATURE, lowTemperature)
            .put(SUBKEY_CONDITION_ID, weatherCondition.id)

    override fun hashCode(): Int {
        // Combines the same fields as equals, in the same order, with the factor 31, so equal
        // forecasts hash alike.
        var result = weekday.hashCode()
        result = result * 31 + highTemperature.hashCode()
        result = result * 31 + lowTemperature.hashCode()
        result = result * 31 + weatherCondition.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(
                JSONKey.WEEKDAY,
                weekday.logName
            )
            .putJsonKey(
                JSONKey.HIGH_TEMPERATURE,
                highTemperature
            )
            .putJsonKey(
                JSONKey.LOW_TEMPERATURE,
                lowTemperature
            )
            .putJsonKey(
                JSONKey.WEATHER_CONDITION,
                weatherCondition.logName
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enum name first, then both floats, then the condition name; createFromParcel reads in
        // exactly this order.
        parcel?.writeString(weekday.name)
        parcel?.writeFloat(highTemperature)
        parcel?.writeFloat(lowTemperature)
        parcel?.writeString(weatherCondition.name)
    }

    companion object {

        /**
         * Local subkeys for getSettingJSONData; "high", "low" and "cond_id" match the strings
         * CurrentWeatherInfo uses.
         */
        private const val SUBKEY_WEEKDAY: String = "day"
        private const val SUBKEY_HIGH_TEMPERATURE: String = "high"
        private const val SUBKEY_LOW_TEMPERATURE: String = "low"
        private const val SUBKEY_CONDITION_ID: String = "cond_id"

        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDayForecast> =
            object : Parcelable.Creator<WeatherDayForecast> {
                // A null string fails at !! with NullPointerException, and an unrecognized name
                // makes valueOf throw IllegalArgumentException. The floats go through
                // roundToDecimals(2) again in the constructor.
                override fun createFromParcel(parcel: Parcel): WeatherDayForecast =
                    WeatherDayForecast(
                        weekday = parcel.readString()!!.run {
                            Weekday.valueOf(this)
                        },
                        highTemperature = parcel.readFloat(),
                        lowTemperature = parcel.readFloat(),
                        weatherCondition = parcel.readString()!!.run {
                            WeatherCondition.valueOf(this)
                        }
                    )

                // Array factory required by Parcelable; every slot starts as null.
                override fun newArray(size: Int): Array<WeatherDayForecast?> =
                    arrayOfNulls(size)
            }
    }
}
