/*
 * Bundles a location's current weather with hourly and daily forecasts, checks the forecast
 * counts, and serialises the bundle three ways: a compact settings object, a JSONKey-based JSON
 * object and a Parcel. The settings path calls getSettingJSONData on the current info and on each
 * forecast entry, and it flattens the current fields into the top-level object. toJSONObject
 * instead nests each part through its own toJSONObject. Forecast arrays are compared and hashed by
 * content. The Parcel constructor goes back through the primary constructor, so the size checks
 * also apply to parcelled data.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.obfuscated.merge
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.JsonArrayUtilsKt
import com.solrerio.blesdk.setting.JSONKey
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * weather info of current location
 * @param expiredTimeStampInSecond the expired time in second.
 * @param location the location, usually is the city name, but can be other location.
 * @param temperatureUnit see [TemperatureUnit]
 * @param currentWeatherInfo see [CurrentWeatherInfo]
 * @param hourForecast array of [WeatherHourForecast]
 * @param dayForecast array of [WeatherDayForecast]
 */
class WeatherInfo(
        val expiredTimeStampInSecond: Long,
        val location: String,
        val temperatureUnit: TemperatureUnit,
        val currentWeatherInfo: CurrentWeatherInfo,
        val hourForecast: Array<WeatherHourForecast>,
        val dayForecast: Array<WeatherDayForecast>
) : JSONAbleObject(), Parcelable, Serializable {

    init {
        // Only a minimum is checked, and longer arrays are accepted. getSettingJSONData indexes 0
        // until 3 with no bounds check, so these requirements are what keep its loops from
        // throwing.
        require(hourForecast.size >= WeatherInfo.NUMBER_OF_REQUIRED_HOUR_FORECAST) {
            "hourForecast must have at least $NUMBER_OF_REQUIRED_HOUR_FORECAST elements."
        }
        require(dayForecast.size >= WeatherInfo.NUMBER_OF_REQUIRED_DAY_FORECAST) {
            "dayForecast must have at least $NUMBER_OF_REQUIRED_DAY_FORECAST elements."
        }
    }

    internal fun getSettingJSONData(): JSONObject {

        val hourForecastArray = JSONArray()
        // Exactly the first three entries are sent. With five hourly entries, forecast_day holds
        // indices 0, 1 and 2 and the last two are dropped here, while toJSONObject, equals and the
        // Parcel still carry all five.
        for (i in 0 until NUMBER_OF_REQUIRED_HOUR_FORECAST) {
            hourForecastArray.put(hourForecast[i].getSettingJSONData())
        }

        // Daily entries are cut to three in the same way. Hourly entries go under forecast_day and
        // daily entries under forecast_week.
        val dayForecastArray = JSONArray()
        for (i in 0 until NUMBER_OF_REQUIRED_DAY_FORECAST) {
            dayForecastArray.put(dayForecast[i].getSettingJSONData())
        }
        // merge adds the current weather fields to this top-level object rather than nesting
        // them under a key.
        return JSONObject()
                .put("alive", expiredTimeStampInSecond)
                .put("city", location)
                .put("unit", temperatureUnit.logName)
                .merge(currentWeatherInfo.getSettingJSONData())
                .put("forecast_day", hourForecastArray)
                .put("forecast_week", dayForecastArray)
    }

    override fun toJSONObject(): JSONObject {
        // Unlike the settings form, this keeps every forecast entry and nests the current weather
        // under its own key.
        return JSONObject().putJsonKey(JSONKey.EXPIRED_TIMESTAMP_IN_SECOND, expiredTimeStampInSecond)
                .putJsonKey(JSONKey.LOCATION, location)
                .putJsonKey(JSONKey.TEMP_UNIT, temperatureUnit.logName)
                .putJsonKey(JSONKey.CURRENT_WEATHER_INFO, currentWeatherInfo.toJSONObject())
                .putJsonKey(JSONKey.HOURLY_FORECAST, JsonArrayUtilsKt.toJSONArray(hourForecast))
                .putJsonKey(JSONKey.DAILY_FORECAST, JsonArrayUtilsKt.toJSONArray(dayForecast))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeatherInfo

        if (expiredTimeStampInSecond != other.expiredTimeStampInSecond) return false
        if (temperatureUnit != other.temperatureUnit) return false
        if (location != other.location) return false
        if (currentWeatherInfo != other.currentWeatherInfo) return false
        // contentEquals compares the elements with WeatherHourForecast.equals. Plain array
        // comparison would check references only, so an equal copy rebuilt from a Parcel would not
        // match.
        if (!hourForecast.contentEquals(other.hourForecast)) return false
        if (!dayForecast.contentEquals(other.dayForecast)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expiredTimeStampInSecond.hashCode()
        result = 31 * result + temperatureUnit.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + currentWeatherInfo.hashCode()
        // contentHashCode matches the contentEquals checks in equals, so equal objects get equal
        // hashes.
        result = 31 * result + hourForecast.contentHashCode()
        result = 31 * result + dayForecast.contentHashCode()
        return result
    }

    /**
     * Fields are written in constructor order, and the Parcel constructor reads them back in
     * exactly this order. The temperature unit is written by its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeLong(expiredTimeStampInSecond)
        parcel?.writeString(location)
        parcel?.writeString(temperatureUnit.name)
        parcel?.writeParcelable(currentWeatherInfo, flags)
        parcel?.writeTypedArray(hourForecast, flags)
        parcel?.writeTypedArray(dayForecast, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each !! throws NullPointerException if the Parcel yields null. The delegated call reruns
     * init, so a parcel with fewer than three entries in either array throws
     * IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
            expiredTimeStampInSecond = parcel.readLong(),
            location = parcel.readString()!!,
            temperatureUnit = TemperatureUnit.valueOf(parcel.readString()!!),
            currentWeatherInfo = parcel.readParcelable<CurrentWeatherInfo>(CurrentWeatherInfo::class.java.classLoader)!!,
            hourForecast = parcel.createTypedArray(WeatherHourForecast.CREATOR)!!,
            dayForecast = parcel.createTypedArray(WeatherDayForecast.CREATOR)!!
    )

    companion object {
        // These are the minimum sizes enforced in init and also the exact counts
        // getSettingJSONData sends, so changing either constant changes both.
        @Keep
        const val NUMBER_OF_REQUIRED_HOUR_FORECAST = 3
        @Keep
        const val NUMBER_OF_REQUIRED_DAY_FORECAST = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherInfo> {
            // It rebuilds the object through the private Parcel constructor, so the size checks
            // and nested CREATOR reads apply here too.
            override fun createFromParcel(parcel: Parcel) = WeatherInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WeatherInfo>(size)
        }
    }
}
