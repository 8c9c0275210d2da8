/*
 * Bundles a full weather update: an expiry time in seconds, a location, a temperature unit,
 * current conditions, and hourly and daily forecast arrays. Construction, including from a Parcel,
 * checks that each forecast array has at least three entries. The settings serializer depends on
 * this when it indexes the first three entries of each array. getSettingJSONData builds the
 * compact payload from this object's fields, the current-weather settings data and each forecast's
 * own settings JSON, while toJSONObject builds the keyed form from the JSONKey constants with the
 * whole arrays.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.obfuscated.JsonMerger
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.setting.JSONKey
import java.io.Serializable
import java.util.Arrays
import org.json.JSONArray
import org.json.JSONObject

/**
 * Weather info data holder.
 * Contains current weather info, hour and day forecast, expired time stamp (in second unit),
 * temperature unit and location.
 * Hour forecast must be at least 3 elements and day forecast must be at least 3 elements.
 */
class WeatherInfo(
        val expiredTimeStampInSecond: Long,
        val location: String,
        val temperatureUnit: TemperatureUnit,
        val currentWeatherInfo: CurrentWeatherInfo,
        val hourForecast: Array<WeatherHourForecast>,
        val dayForecast: Array<WeatherDayForecast>) : JSONAbleObject(), Parcelable, Serializable {
    init {
        this.validateForecastCounts()
    }

    companion object {
        @Keep
        const val NUMBER_OF_REQUIRED_HOUR_FORECAST = 3
        @Keep
        const val NUMBER_OF_REQUIRED_DAY_FORECAST = 3
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherInfo> = WeatherInfoCreator()
    }

    /**
     * Return a JSONObject that wrapped all weather data.
     */
    internal fun getSettingJSONData(): JSONObject {
        // Only indices 0 to 2 are written, so forecast entries past the third are left out of this
        // payload. The init check guarantees that these indices exist.
        val hourJSONArray = JSONArray()
        for (index in 0 until NUMBER_OF_REQUIRED_HOUR_FORECAST) {
            hourJSONArray.put(hourForecast[index].getSettingJSONData())
        }

        // As with the hourly loop, only the first three daily entries are written.
        val dayJSONArray = JSONArray()
        for (index in 0 until NUMBER_OF_REQUIRED_DAY_FORECAST) {
            dayJSONArray.put(dayForecast[index].getSettingJSONData())
        }

        // The current weather's settings fields are merged in after alive, city and unit. The two
        // forecast arrays are put afterwards, so those keys replace any keys of the same name that
        // came from the merge. Hourly data goes under forecast_day and daily data goes under
        // forecast_week.
        return JSONObject().put("alive", expiredTimeStampInSecond).put("city", location)
                .put("unit", temperatureUnit.logName)
                .let { JsonMerger.merge(it, currentWeatherInfo.getSettingJSONData()) }
                .put("forecast_day", hourJSONArray)
                .put("forecast_week", dayJSONArray)
    }


    /*
    Implement validation
     */
    internal fun validateForecastCounts() {
        // Called from init, so a WeatherInfo with only two hourly or two daily entries cannot be
        // built. Entries beyond three are allowed.
        require(this.hourForecast.size >= NUMBER_OF_REQUIRED_HOUR_FORECAST) {
            "hourForecast must have at least $NUMBER_OF_REQUIRED_HOUR_FORECAST elements."
        }
        require(this.dayForecast.size >= NUMBER_OF_REQUIRED_DAY_FORECAST) {
            "dayForecast must have at least $NUMBER_OF_REQUIRED_DAY_FORECAST elements."
        }
    }

    /*
    Override from com.solrerio.blesdk.contract.JSONAbleObject
     */
    override fun toJSONObject(): JSONObject =
            JsonUtils.put(
                    JsonUtils.put(
                            JsonUtils.put(
                                    JsonUtils.put(
                                            JsonUtils.put(
                                                    JsonUtils.put(JSONObject(), JSONKey.EXPIRED_TIMESTAMP_IN_SECOND,
                                                            this.expiredTimeStampInSecond),
                                                    JSONKey.LOCATION, this.location),
                                            JSONKey.TEMP_UNIT, this.temperatureUnit.logName),
                                    JSONKey.CURRENT_WEATHER_INFO, this.currentWeatherInfo.toJSONObject()),
                            JSONKey.HOURLY_FORECAST, this.hourForecast.toJSONArray()),
                    JSONKey.DAILY_FORECAST, this.dayForecast.toJSONArray())

    /*
    Override from Object
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WeatherInfo
        if (expiredTimeStampInSecond != other.expiredTimeStampInSecond) return false
        if (temperatureUnit != other.temperatureUnit) return false
        if (location != other.location) return false
        if (currentWeatherInfo != other.currentWeatherInfo) return false
        // Arrays.equals compares elements with their own equals, because array equality in Kotlin
        // is reference identity. hashCode uses Arrays.hashCode to stay consistent with this.
        if (!Arrays.equals(hourForecast, other.hourForecast)) return false
        if (!Arrays.equals(dayForecast, other.dayForecast)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = expiredTimeStampInSecond.hashCode()
        result = 31 * result + temperatureUnit.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + currentWeatherInfo.hashCode()
        result = 31 * result + Arrays.hashCode(hourForecast)
        result = 31 * result + Arrays.hashCode(dayForecast)
        return result
    }

    /*
    Override from Parcelable
     */
    override fun describeContents(): Int = 0

    /**
     * The field order here must match the Parcel constructor exactly: the long, the string, the
     * enum name, the nested parcelable, then the two typed arrays.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeLong(expiredTimeStampInSecond)
        parcel?.writeString(location)
        parcel?.writeString(temperatureUnit.name)
        parcel?.writeParcelable(currentWeatherInfo, flags)
        parcel?.writeTypedArray(hourForecast, flags)
        parcel?.writeTypedArray(dayForecast, flags)
    }

    /**
     * The forecast arrays are recreated through each element type's CREATOR, and the nested object
     * is read with its own class's loader. A null result fails at !!, and the init check runs
     * again on the rebuilt arrays.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!,
                                       TemperatureUnit.valueOf(parcel.readString()!!),
                                       parcel.readParcelable<CurrentWeatherInfo>(CurrentWeatherInfo::class.java.classLoader)!!,
                                       parcel.createTypedArray(WeatherHourForecast.CREATOR)!!,
                                       parcel.createTypedArray(WeatherDayForecast.CREATOR)!!)

    class WeatherInfoCreator : Parcelable.Creator<WeatherInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherInfo = WeatherInfo(parcel)

        override fun newArray(size: Int): Array<WeatherInfo?> = arrayOfNulls(size)
    }
}
