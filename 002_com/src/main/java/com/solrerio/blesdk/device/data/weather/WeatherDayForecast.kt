/*
 * Describes one day of a forecast: a Weekday, high and low temperatures rounded through MathUtil
 * at construction, and a weather condition. Both enums cross the Parcel as constant names and are
 * rebuilt with valueOf. The two JSON views name the weekday differently: toJSONObject uses
 * logName, while settingJSONData uses uiScriptName next to the condition id.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.device.data.enumerate.Weekday
import com.solrerio.blesdk.obfuscated.MathUtil
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey
import java.io.Serializable
import org.json.JSONObject

class WeatherDayForecast(
    val weekday: Weekday,
    highTemperature: Float,
    lowTemperature: Float,
    val weatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable, Serializable {

    // Temperatures are kept rounded to 2 decimal places.
    val highTemperature: Float = MathUtil.round(highTemperature, 2)

    val lowTemperature: Float = MathUtil.round(lowTemperature, 2)

    /**
     * Reads the weekday name, high, low and then the condition name, the order writeToParcel
     * writes them. A null string throws NullPointerException from the !!, and an unknown name
     * throws IllegalArgumentException from valueOf.
     */
    private constructor(parcel: Parcel) : this(
        Weekday.valueOf(parcel.readString()!!),
        parcel.readFloat(),
        parcel.readFloat(),
        WeatherCondition.valueOf(parcel.readString()!!)
    )

    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .jsonPut(JSONKey.WEEKDAY, weekday.logName)
            .jsonPut(JSONKey.HIGH_TEMPERATURE, highTemperature)
            .jsonPut(JSONKey.LOW_TEMPERATURE, lowTemperature)
            .jsonPut(JSONKey.WEATHER_CONDITION, weatherCondition.logName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(weekday.name)
        parcel?.writeFloat(highTemperature)
        parcel?.writeFloat(lowTemperature)
        parcel?.writeString(weatherCondition.name)
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * There is no try block here, so a JSONException thrown by put, such as one for a NaN or
     * infinite temperature, reaches the caller.
     */
    internal val settingJSONData: JSONObject
        get() {
            return JSONObject()
                .put("day", weekday.uiScriptName)
                .put("high", highTemperature)
                .put("low", lowTemperature)
                .put("cond_id", weatherCondition.id)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (WeatherDayForecast::class.java != other?.javaClass) return false

        other as WeatherDayForecast

        // The high and low compared here are the stored rounded values, not the raw constructor
        // arguments.
        if (weekday != other.weekday) return false
        if (highTemperature != other.highTemperature) return false
        if (lowTemperature != other.lowTemperature) return false
        if (weatherCondition != other.weatherCondition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weekday.hashCode()
        result = 31 * result + highTemperature.hashCode()
        result = 31 * result + lowTemperature.hashCode()
        result = 31 * result + weatherCondition.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<WeatherDayForecast> {

        override fun createFromParcel(parcel: Parcel): WeatherDayForecast {
            return WeatherDayForecast(parcel)
        }

        override fun newArray(size: Int): Array<WeatherDayForecast?> {
            return arrayOfNulls(size)
        }
    }
}
