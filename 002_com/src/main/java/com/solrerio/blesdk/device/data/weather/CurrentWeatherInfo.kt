/*
 * Carries current conditions: current, high and low temperatures, each rounded through MathUtil at
 * construction, plus a chance of rain and a weather condition. Unlike ChanceOfRainInfo, this
 * chance of rain has no range check, and nothing relates the high temperature to the low or
 * current one. The Parcel path writes the floats, the int and the condition's enum name in a fixed
 * order that the private constructor reads back. toJSONObject uses JSONKey names and logName,
 * while settingJSONData uses short literal keys and the condition id.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.obfuscated.MathUtil
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey
import java.io.Serializable
import org.json.JSONObject

class CurrentWeatherInfo(
    currentTemperature: Float,
    highTemperature: Float,
    lowTemperature: Float,
    val chanceOfRain: Int,
    val currentWeatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable, Serializable {
    // Temperatures are kept rounded to 2 decimal places.
    val currentTemperature: Float = MathUtil.round(currentTemperature, 2)

    val highTemperature: Float = MathUtil.round(highTemperature, 2)

    val lowTemperature: Float = MathUtil.round(lowTemperature, 2)

    /**
     * Reads the current, high and low floats, then the int and the condition name, matching
     * writeToParcel. Reordering the floats in only one of the two places would silently swap
     * temperatures rather than fail.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        WeatherCondition.valueOf(parcel.readString()!!)
    )

    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .jsonPut(JSONKey.CURRENT_TEMPERATURE, currentTemperature)
            .jsonPut(JSONKey.HIGH_TEMPERATURE, highTemperature)
            .jsonPut(JSONKey.LOW_TEMPERATURE, lowTemperature)
            .jsonPut(JSONKey.CHANCE_OF_RAIN, chanceOfRain)
            .jsonPut(JSONKey.WEATHER_CONDITION, currentWeatherCondition.logName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeFloat(currentTemperature)
        parcel?.writeFloat(highTemperature)
        parcel?.writeFloat(lowTemperature)
        parcel?.writeInt(chanceOfRain)
        parcel?.writeString(currentWeatherCondition.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Has no try block, so a JSONException from put, such as one for a NaN or infinite
     * temperature, propagates to the caller instead of being logged.
     */
    internal val settingJSONData: JSONObject
        get() {
            return JSONObject()
                .put("temp", currentTemperature)
                .put("high", highTemperature)
                .put("low", lowTemperature)
                .put("rain", chanceOfRain)
                .put("cond_id", currentWeatherCondition.id)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (CurrentWeatherInfo::class.java != other?.javaClass) return false

        other as CurrentWeatherInfo

        if (currentTemperature != other.currentTemperature) return false
        if (highTemperature != other.highTemperature) return false
        if (lowTemperature != other.lowTemperature) return false
        if (chanceOfRain != other.chanceOfRain) return false
        if (currentWeatherCondition != other.currentWeatherCondition) return false

        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31; chanceOfRain is added directly
     * as its int value.
     */
    override fun hashCode(): Int {
        var result = currentTemperature.hashCode()
        result = 31 * result + highTemperature.hashCode()
        result = 31 * result + lowTemperature.hashCode()
        result = 31 * result + chanceOfRain
        result = 31 * result + currentWeatherCondition.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<CurrentWeatherInfo> {

        override fun createFromParcel(parcel: Parcel): CurrentWeatherInfo {
            return CurrentWeatherInfo(parcel)
        }

        override fun newArray(size: Int): Array<CurrentWeatherInfo?> {
            return arrayOfNulls(size)
        }
    }
}
