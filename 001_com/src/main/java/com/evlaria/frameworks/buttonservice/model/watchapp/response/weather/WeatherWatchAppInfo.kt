/*
 * Holds one location's weather: its temperature unit, current conditions, day and hour forecasts
 * and an expiry time. The object is parcelled in a fixed field order and converted to the SDK
 * WeatherInfo. The main constructor copies the forecast lists into lists the object owns, so later
 * changes to the caller's lists do not reach it. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.weather.WeatherInfo
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit

class WeatherWatchAppInfo : Parcelable {

    private val location: String
    private val temperatureUnit: UserDisplayUnit.TemperatureUnit
    private val currentWeatherInfo: CurrentWeatherInfo
    /**
     * The lists start empty so that readTypedList in the Parcel constructor has a list to fill.
     */
    private val dayForecast: MutableList<WeatherDayForecast> = mutableListOf()
    private val hourForecast: MutableList<WeatherHourForecast> = mutableListOf()
    private val expiredAt: Long

    constructor(location: String,
                temperatureUnit: UserDisplayUnit.TemperatureUnit,
                currentWeatherInfo: CurrentWeatherInfo,
                dayForecast: List<WeatherDayForecast>,
                hourForecast: List<WeatherHourForecast>,
                expiredAt: Long) {
        this.location = location
        this.temperatureUnit = temperatureUnit
        this.currentWeatherInfo = currentWeatherInfo
        this.dayForecast.addAll(dayForecast)
        this.hourForecast.addAll(hourForecast)
        this.expiredAt = expiredAt
    }

    constructor(parcel: Parcel) {
        // The !! throws if the parcel holds a null string here, instead of storing a null
        // location.
        location = parcel.readString()!!
        // The unit travels as its value string and is turned back into a TemperatureUnit through
        // fromValue.
        temperatureUnit = UserDisplayUnit.TemperatureUnit.fromValue(parcel.readString()!!)
        // The nested object is read with CurrentWeatherInfo's class loader, and a null result
        // throws because of the !!.
        currentWeatherInfo = parcel.readParcelable<CurrentWeatherInfo>(CurrentWeatherInfo::class.java.classLoader)!!
        parcel.readTypedList(dayForecast, WeatherDayForecast.CREATOR)
        parcel.readTypedList(hourForecast, WeatherHourForecast.CREATOR)
        expiredAt = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        // This write order has to match the reads in the Parcel constructor exactly, or later
        // fields get read from the wrong position.
        parcel.writeString(temperatureUnit.value)
        parcel.writeParcelable(currentWeatherInfo, flags)
        parcel.writeTypedList(dayForecast)
        parcel.writeTypedList(hourForecast)
        parcel.writeLong(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherWatchAppInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherWatchAppInfo {
            return WeatherWatchAppInfo(parcel)
        }

        override fun newArray(size: Int): Array<WeatherWatchAppInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The arguments are positional and put expiredAt first and the hour forecasts before the day
     * forecasts, which differs from the parcel order. Swapping them here would hand the SDK the
     * wrong arrays.
     */
    fun toSDKWeatherAppInfo(): WeatherInfo {
        return WeatherInfo(
                expiredAt,
                location,
                temperatureUnit.toSDKTemperatureUnit(),
                currentWeatherInfo.toSDKCurrentWeatherInfo(),
                hourForecast.map {
                    it.toSDKWeatherHourForecast()
                }.toTypedArray(),
                dayForecast.map {
                    it.toSDKWeatherDayForecast()
                }.toTypedArray()
        )
    }
}
