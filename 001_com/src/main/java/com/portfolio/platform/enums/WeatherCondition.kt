package com.portfolio.platform.enums

import com.evlaria.frameworks.buttonservice.model.complicationapp.WeatherComplicationAppInfo

/**
 * The forecast names that the weather API sends, and the watch condition each one shows.
 */
enum class WeatherCondition(val value: String, val condition: WeatherComplicationAppInfo.WeatherCondition) {
    CLEAR_DAY("clear-day", WeatherComplicationAppInfo.WeatherCondition.CLEAR_DAY),
    CLEAR_NIGHT("clear-night", WeatherComplicationAppInfo.WeatherCondition.CLEAR_NIGHT),
    RAIN("rain", WeatherComplicationAppInfo.WeatherCondition.RAIN),
    SNOW("snow", WeatherComplicationAppInfo.WeatherCondition.SNOW),
    SLEET("sleet", WeatherComplicationAppInfo.WeatherCondition.SLEET),
    WIND("wind", WeatherComplicationAppInfo.WeatherCondition.WIND),
    FOG("fog", WeatherComplicationAppInfo.WeatherCondition.FOG),
    CLOUDY("cloudy", WeatherComplicationAppInfo.WeatherCondition.CLOUDY),
    PARTLY_CLOUDY_DAY("partly-cloudy-day", WeatherComplicationAppInfo.WeatherCondition.PARTLY_CLOUDY_DAY),
    PARTLY_CLOUDY_NIGHT("partly-cloudy-night", WeatherComplicationAppInfo.WeatherCondition.PARTLY_CLOUDY_NIGHT);

    companion object {
        /**
         * The watch condition for a forecast name; an unknown or missing one shows as clear day.
         */
        @JvmStatic
        fun getConditionValue(forecast: String?): WeatherComplicationAppInfo.WeatherCondition {
            return values().firstOrNull { it.value == forecast }?.condition
                ?: WeatherComplicationAppInfo.WeatherCondition.CLEAR_DAY
        }
    }
}
