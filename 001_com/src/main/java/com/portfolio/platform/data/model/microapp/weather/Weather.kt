/*
 * Turns a weather response deserialized by Gson into the payloads sent to a watch: a
 * chance-of-rain complication, a temperature complication, and a full weather watch app with
 * current, daily and hourly forecasts. The nested classes only hold deserialized values. The three
 * public to* methods read them, scale rain probability to a percentage, map forecast strings
 * through WeatherCondition, and convert expiry epoch milliseconds to seconds. Set address before
 * calling toWeatherWatchAppInfo, because that method sends it as is.
 */
package com.portfolio.platform.data.model.microapp.weather

import kotlin.math.roundToInt

import com.solrerio.blesdk.obfuscated.DateHelper
import com.google.gson.annotations.SerializedName
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit
import com.evlaria.frameworks.buttonservice.model.complicationapp.ChanceOfRainComplicationAppInfo
import com.evlaria.frameworks.buttonservice.model.complicationapp.WeatherComplicationAppInfo
import com.evlaria.frameworks.buttonservice.model.watchapp.response.weather.CurrentWeatherInfo
import com.evlaria.frameworks.buttonservice.model.watchapp.response.weather.WeatherDayForecast
import com.evlaria.frameworks.buttonservice.model.watchapp.response.weather.WeatherHourForecast
import com.evlaria.frameworks.buttonservice.model.watchapp.response.weather.WeatherWatchAppInfo
import com.portfolio.platform.enums.WeatherCondition
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

/**
 * Only the five constructor properties take part in the data-class equals, hashCode, copy and
 * toString.
 */
data class Weather constructor(
    @SerializedName("location") val location: Location,
    @SerializedName("currently") val currently: Currently,
    @SerializedName("expiredAt") val expiredAt: DateTime,
    @SerializedName("daily") val daily: ArrayList<Daily>,
    @SerializedName("hourly") val hourly: ArrayList<Hourly>
) {
    /**
     * Declared in the body, so these two fields are left out of data-class equality and copy();
     * address stays empty unless a caller assigns it.
     */
    var address: String = ""
    var updatedAt: Long = 0

    enum class TEMP_UNIT constructor(val value: String) {
        CELSIUS("c"),
        FAHRENHEIT("f")
        ;

        companion object {
            /**
             * Any value other than "c" or "f", including an empty or differently cased string,
             * falls back to CELSIUS.
             */
            fun getTempUnit(value: String): TEMP_UNIT {
                for (tempUnit in TEMP_UNIT.values()) {
                    if (tempUnit.value == value) {
                        return tempUnit
                    }
                }
                return CELSIUS
            }
        }
    }

    /**
     * Every setter here and in the sibling classes is private, so values arrive only through
     * Gson's reflective field writes; a field missing from the JSON stays null or 0.
     */
    inner class Currently {
        @SerializedName("forecast")
        var forecast: String? = null
            private set

        @SerializedName("rainProbability")
        var rainProbability: Float = 0.toFloat()
            private set

        @SerializedName("sunriseTime")
        var sunriseTime: DateTime? = null
            private set

        @SerializedName("sunsetTime")
        var sunsetTime: DateTime? = null
            private set

        @SerializedName("temperature")
        var temperature: Temperature? = null
            private set

        @SerializedName("time")
        var time: DateTime? = null
            private set
    }

    /**
     * Unlike the other classes, the date is a java.util.Date; toWeatherWatchAppInfo passes it to
     * getWeatherWeekDay and throws if it is null.
     */
    inner class Daily {
        @SerializedName("date")
        var date: Date? = null
            private set

        @SerializedName("forecast")
        var forecast: String? = null
            private set

        @SerializedName("rainProbability")
        var rainProbability: Float = 0.toFloat()
            private set

        @SerializedName("sunriseTime")
        var sunriseTime: DateTime? = null
            private set

        @SerializedName("sunsetTime")
        var sunsetTime: DateTime? = null
            private set

        @SerializedName("temperature")
        var temperature: Temperature? = null
            private set
    }

    /**
     * time supplies the hour-of-day that decides which entries reach the watch app.
     */
    inner class Hourly {
        @SerializedName("forecast")
        var forecast: String? = null
            private set

        @SerializedName("rainProbability")
        var rainProbability: Float = 0.toFloat()
            private set

        @SerializedName("sunriseTime")
        var sunriseTime: DateTime? = null
            private set

        @SerializedName("sunsetTime")
        var sunsetTime: DateTime? = null
            private set

        @SerializedName("temperature")
        var temperature: Temperature? = null
            private set

        @SerializedName("time")
        var time: DateTime? = null
            private set
    }

    inner class Latlong {
        @SerializedName("lat")
        var lat: Float = 0.toFloat()
            private set

        @SerializedName("lng")
        var lng: Float = 0.toFloat()
            private set
    }

    /**
     * Neither cachedAt nor requestedAt is read by any conversion in this class.
     */
    inner class Location {

        @SerializedName("cachedAt")
        var cachedAt: Latlong? = null
            private set

        @SerializedName("requestedAt")
        var requestedAt: Latlong? = null
            private set
    }

    /**
     * Both expiry and the current time go through DateHelper.truncateToHour. When the truncated
     * expiry is later, the truncated expiry is sent; otherwise the raw expiry is sent. Either
     * value is divided by 1000 to turn milliseconds into seconds.
     */
    private fun getExpiredTimeInSecondForWatchApp(): Long =
        DateHelper.truncateToHour(expiredAt.millis).let {
            val currentTimeInHour = DateHelper.truncateToHour(Calendar.getInstance().timeInMillis)
            if (it > currentTimeInHour) {
                DateHelper.truncateToHour(expiredAt.millis).timeInMillis / 1000
            } else {
                expiredAt.millis / 1000
            }
        }

    /**
     * Saturday and any value not matched above land in the else branch.
     */
    private fun getWeatherWeekDay(date: Date): WeatherDayForecast.WeatherWeekDay {
        return when (DateHelper.getDayOfWeek(date.time)) {
            Calendar.MONDAY -> WeatherDayForecast.WeatherWeekDay.MONDAY
            Calendar.TUESDAY -> WeatherDayForecast.WeatherWeekDay.TUESDAY
            Calendar.WEDNESDAY -> WeatherDayForecast.WeatherWeekDay.WEDNESDAY
            Calendar.THURSDAY -> WeatherDayForecast.WeatherWeekDay.THURSDAY
            Calendar.FRIDAY -> WeatherDayForecast.WeatherWeekDay.FRIDAY
            Calendar.SUNDAY -> WeatherDayForecast.WeatherWeekDay.SUNDAY
            else -> WeatherDayForecast.WeatherWeekDay.SATURDAY
        }
    }

    /**
     * The probability is read as a fraction: 0.374 becomes 37.4, which rounds to 37.
     */
    fun toChanceOfRainComplicationAppInfo(): ChanceOfRainComplicationAppInfo {
        return ChanceOfRainComplicationAppInfo(
            (this.currently.rainProbability * 100).roundToInt(),
            this.expiredAt.millis / 1000
        )
    }

    /**
     * Only the exact unit string "f" gives F; everything else, including null-free unknown
     * strings, gives C. A null temperature throws NullPointerException.
     */
    fun toWeatherComplicationAppInfo(): WeatherComplicationAppInfo {
        val temperatureUnit: WeatherComplicationAppInfo.TemperatureUnit =
            if (currently.temperature!!.unit == TEMP_UNIT.FAHRENHEIT.value) {
                WeatherComplicationAppInfo.TemperatureUnit.F
            } else {
                WeatherComplicationAppInfo.TemperatureUnit.C
            }
        return WeatherComplicationAppInfo(
            this.currently.temperature!!.currently, temperatureUnit,
            WeatherCondition.getConditionValue(this.currently.forecast), this.expiredAt.millis / 1000
        )
    }

    /**
     * Each daily entry becomes one day forecast, in list order. Hourly entries are thinned to
     * every fourth hour before being added.
     */
    fun toWeatherWatchAppInfo(): WeatherWatchAppInfo {
        val currentWeather = CurrentWeatherInfo(
            (this.currently.rainProbability * 100).roundToInt(),
            this.currently.temperature!!.currently,
            WeatherCondition.getConditionValue(this.currently.forecast),
            this.currently.temperature!!.max,
            this.currently.temperature!!.min
        )

        val forecastDuringWeek: ArrayList<WeatherDayForecast> = arrayListOf()
        val forecastDuringDay: ArrayList<WeatherHourForecast> = arrayListOf()
        daily.forEach {
            val weatherDayForecast = WeatherDayForecast(
                it.temperature!!.max,
                it.temperature!!.min,
                WeatherCondition.getConditionValue(it.forecast),
                getWeatherWeekDay(it.date!!)
            )
            forecastDuringWeek.add(weatherDayForecast)
        }
        // The current hour is read once from the device clock, so every hourly entry is compared
        // against the same value.
        val currentHour = DateHelper.getHourOfDay(Calendar.getInstance().timeInMillis)
        hourly.forEach {
            // Worked example with current hour 10: hour 11 gives (11-10+23)%4 = 0 and is kept, 12
            // gives 1 and is dropped, 15 gives 0 and is kept. The next day's 7 gives 20%4 = 0 and
            // is kept. The +23 keeps the sum non-negative for all hours 0 to 23.
            val hour = DateHelper.getHourOfDay(it.time!!.millis)
            // keep every fourth hour, starting one hour after the current one
            if ((hour - currentHour + 24 - 1) % 4 == 0) {
                val weatherHourForecast = WeatherHourForecast(
                    hour, it.temperature!!.currently,
                    WeatherCondition.getConditionValue(it.forecast)
                )
                forecastDuringDay.add(weatherHourForecast)
            }
        }
        // Uses the lenient getTempUnit, so an unknown unit shows Celsius, matching the
        // complication's fallback to C.
        val displayTempUnit: UserDisplayUnit.TemperatureUnit =
            if (TEMP_UNIT.getTempUnit(this.currently.temperature!!.unit) == TEMP_UNIT.CELSIUS)
                UserDisplayUnit.TemperatureUnit.C else UserDisplayUnit.TemperatureUnit.F
        return WeatherWatchAppInfo(
            address, displayTempUnit, currentWeather, forecastDuringWeek, forecastDuringDay,
            this.getExpiredTimeInSecondForWatchApp()
        )
    }

}
