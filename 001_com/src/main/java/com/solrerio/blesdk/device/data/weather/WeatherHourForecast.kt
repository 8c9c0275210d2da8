/*
 * Holds one hourly forecast entry (hour, temperature and condition) and turns it into two JSON
 * shapes, or into a Parcel and back. The init block checks the hour on every construction,
 * including the Parcel constructor. The temperature is rounded once when stored, so equality,
 * hashing, JSON and parcelling all see the rounded value. getSettingJSONData builds the
 * short-keyed object that WeatherInfo puts into its settings payload, while toJSONObject uses
 * JSONKey names and the condition's logName.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.roundToDecimals
import com.solrerio.blesdk.setting.JSONKey
import java.io.Serializable
import org.json.JSONObject

/**
 * class to hold weather hour forecast information.
 * @param hourIn24Format the hour in 24 hour format, must be in range of [MIN_HOUR, MAX_HOUR], otherwise throw
 * [IllegalArgumentException].
 * @param temperature the weather temperature, round with 2 decimals.
 * @param weatherCondition weather condition. See [WeatherCondition].
 */
class WeatherHourForecast(
        val hourIn24Format: Int,
        temperature: Float,
        val weatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable, Serializable {

    init {
        // This runs for the public and the Parcel constructor alike, so an hour of 24 read from a
        // Parcel throws instead of making an invalid object.
        require(hourIn24Format in MIN_HOUR..MAX_HOUR) {
            "hourIn24Format($hourIn24Format) is out of range [$MIN_HOUR, $MAX_HOUR]."
        }
    }

    /**
     * Only the rounded value is kept, so two forecasts built from temperatures that round to the
     * same value compare equal.
     */
    val temperature: Float = temperature.roundToDecimals(2)

    internal fun getSettingJSONData(): JSONObject {
        // This is the settings form, where the condition goes out as its numeric id rather than
        // the logName used by toJSONObject.
        return JSONObject()
                .put("hour", hourIn24Format)
                .put("temp", temperature)
                .put("cond_id", weatherCondition.id)
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject().putJsonKey(JSONKey.HOUR, hourIn24Format)
                .putJsonKey(JSONKey.TEMPERATURE, temperature)
                .putJsonKey(JSONKey.WEATHER_CONDITION, weatherCondition.logName)
    }

    /**
     * It compares the same three fields that hashCode combines, which keeps equals and hashCode
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeatherHourForecast

        if (hourIn24Format != other.hourIn24Format) return false
        if (temperature != other.temperature) return false
        if (weatherCondition != other.weatherCondition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hourIn24Format
        result = 31 * result + temperature.hashCode()
        result = 31 * result + weatherCondition.hashCode()
        return result
    }

    /**
     * The write order is hour, temperature, then condition name. The Parcel constructor reads in
     * the same order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(hourIn24Format)
        parcel?.writeFloat(temperature)
        parcel?.writeString(weatherCondition.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * valueOf throws IllegalArgumentException when the parcelled name matches no WeatherCondition
     * constant. The delegated call also re-rounds the temperature and re-checks the hour.
     */
    private constructor(parcel: Parcel) : this(
            hourIn24Format = parcel.readInt(),
            temperature = parcel.readFloat(),
            weatherCondition = WeatherCondition.valueOf(parcel.readString()!!)
    )

    companion object {
        @Keep
        const val MIN_HOUR = 0
        @Keep
        const val MAX_HOUR = 23

        // @JvmField exposes CREATOR as the static field that Android's Parcelable mechanism looks
        // up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherHourForecast> {
            override fun createFromParcel(parcel: Parcel) = WeatherHourForecast(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WeatherHourForecast>(size)
        }
    }
}
