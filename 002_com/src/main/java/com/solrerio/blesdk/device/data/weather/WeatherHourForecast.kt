/*
 * Holds one hourly forecast entry: an hour of day, a temperature passed through round(2) at
 * construction, and a weather condition. The constructor rejects hours outside 0..23, and the
 * parcel constructor goes through the same path, so every instance carries a valid hour. There are
 * two JSON forms: a compact one with the condition id for the settings payload, and a keyed one
 * with the condition log name. Equality, hashing and parceling all use the stored rounded
 * temperature.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.round
import com.solrerio.blesdk.setting.JSONKey
import java.io.Serializable
import org.json.JSONObject

/**
 * Weather hour forecast: contains hour in 24 Hours format, temperature, and weather condition.
 * Hour is in range [0, 23].
 * Temperature value has been rounded to 2 decimal places.
 */
class WeatherHourForecast(val hourIn24Format: Int, rawTemperature: Float
                          , val weatherCondition: WeatherCondition) : JSONAbleObject(), Parcelable, Serializable {
    /**
     * Only the rounded value is kept and the raw argument is not stored, so two inputs that round
     * to the same value give equal objects.
     */
    val temperature: Float = rawTemperature.round(2)

    init {
        validateHourRange()
    }

    companion object {
        @Keep
        const val MIN_HOUR = 0
        @Keep
        const val MAX_HOUR = 23
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherHourForecast> = WeatherHourForecastCreator()
    }

    /**
     * Return a JSONObject that wrapped all Weather hour forecast data.
     */
    internal fun getSettingJSONData(): JSONObject =
            JSONObject().put("hour", hourIn24Format).put("temp", temperature).put("cond_id", weatherCondition.id)

    /*
    Implement validation
     */
    internal fun validateHourRange() {
        // The range is inclusive: 0 and 23 pass, while 24 or -1 throws IllegalArgumentException
        // from the constructor.
        require(hourIn24Format in MIN_HOUR..MAX_HOUR) {
            "hourIn24Format($hourIn24Format) is out of range [$MIN_HOUR, $MAX_HOUR]."
        }
    }

    /*
    Override from com.solrerio.blesdk.contract.JSONAbleObject
     */
    override fun toJSONObject(): JSONObject =
            JsonUtils.put(
                    JsonUtils.put(
                            JsonUtils.put(JSONObject(), JSONKey.HOUR, hourIn24Format),
                            JSONKey.TEMPERATURE, temperature),
                    JSONKey.WEATHER_CONDITION, weatherCondition.logName)

    /*
    Override from Object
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

    /*
    Override from Parcelable
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the parcel constructor's read order: the int hour, then the float
     * temperature, then the enum constant name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(this.hourIn24Format)
        parcel?.writeFloat(this.temperature)
        parcel?.writeString(this.weatherCondition.name)
    }

    /**
     * Rebuilds through the primary constructor, so the hour is validated again. valueOf throws if
     * the stored name matches no WeatherCondition constant.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readFloat(),
                                       WeatherCondition.valueOf(parcel.readString()!!))

    class WeatherHourForecastCreator : Parcelable.Creator<WeatherHourForecast> {
        override fun createFromParcel(parcel: Parcel): WeatherHourForecast =
                WeatherHourForecast(parcel)

        override fun newArray(size: Int): Array<WeatherHourForecast?> = arrayOfNulls(size)
    }
}
