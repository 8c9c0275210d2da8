package com.solrerio.blesdk.obfuscated

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.portfolio.platform.data.model.microapp.weather.Weather
import com.portfolio.platform.helper.GsonConvertDate
import com.portfolio.platform.helper.GsonConvertDateTime
import org.joda.time.DateTime
import java.util.Date

/**
 * Reads the weather service's answer (the JSON object of the weather endpoint) into a Weather.
 */
class WeatherResponseMapper {

    /** The weather of the last parse; null before it or when the answer had no body. */
    var weather: Weather? = null
        private set

    fun parse(response: JsonObject?) {
        weather = if (response == null) null else GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonConvertDate())
            .registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
            .create()
            .fromJson(response, Weather::class.java)
    }
}
