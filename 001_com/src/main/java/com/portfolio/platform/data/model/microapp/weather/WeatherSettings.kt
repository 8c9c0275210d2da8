package com.portfolio.platform.data.model.microapp.weather

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * The weather complication's cached settings and last reading, kept as JSON in the preferences:
 * where to ask (a fixed place or the current location), in which unit, and what was last seen.
 */
data class WeatherSettings(
    @SerializedName("location") var location: String = "",
    @SerializedName("latLng") var latLng: LatLng = LatLng(0.0, 0.0),
    @SerializedName("isUseCurrentLocation") var isUseCurrentLocation: Boolean = false,
    @SerializedName("tempUnit") var tempUnit: TEMP_UNIT = TEMP_UNIT.CELSIUS,
    @SerializedName("temperature") var temperature: Float = 0f,
    @SerializedName("forecast") var forecast: String? = null,
    @SerializedName("rainProbability") var rainProbability: Float = 0f,
    @SerializedName("updatedAt") var updatedAt: Long = 0
) {
    /** value: the unit as the weather API takes it. */
    enum class TEMP_UNIT(val value: String) { CELSIUS("c"), FAHRENHEIT("f") }

    /** The kept temperature in the given unit, e.g. 20 C gives 68 F. */
    fun getTemperatureIn(unit: TEMP_UNIT): Float = when {
        unit == tempUnit -> temperature
        unit == TEMP_UNIT.FAHRENHEIT -> temperature * 9 / 5 + 32
        else -> (temperature - 32) * 5 / 9
    }
}
