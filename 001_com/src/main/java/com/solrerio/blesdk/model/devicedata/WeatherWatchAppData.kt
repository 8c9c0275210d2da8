/*
 * Sends several weather records to the watch's weather app in reply to a WeatherWatchAppRequest,
 * and is Parcelable. Every constructor path runs the init check, so an empty array is rejected
 * with IllegalArgumentException. getResponseData encodes at most NUMBER_OF_SUPPORTED_WEATHER_INFO
 * entries in a JSON array under one key, while getResponseJSONLog lists every entry. Equality and
 * hashing compare only the array contents and ignore the request.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.weather.WeatherInfo
import com.solrerio.blesdk.device.event.request.WeatherWatchAppRequest
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.JsonArrayUtilsKt
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Send an array of WeatherInfo to watch
 *
 * @property weatherInfoArray weather data for different locations
 */

class WeatherWatchAppData @Throws(IllegalArgumentException::class) constructor(
    weatherWatchAppRequest: WeatherWatchAppRequest,
    val weatherInfoArray: Array<WeatherInfo>
) : DeviceData(weatherWatchAppRequest) {

    /**
     * This also runs for the parcel constructor, so a parcel carrying an empty array throws
     * instead of yielding an instance.
     */
    init {
        validateWeatherInfoArray()
    }

    /**
     * Reads the request, then the base message, then the typed array, which matches the order in
     * which writeToParcel and its superclass write them.
     */
    private constructor(parcel: Parcel) :
        this(
            parcel.readParcelable<WeatherWatchAppRequest>(WeatherWatchAppRequest::class.java.classLoader)!!.also { parcel.readString() },
            parcel.createTypedArray(WeatherInfo.CREATOR)!!
        )

    @Throws(IllegalArgumentException::class)
    constructor(weatherInfoArray: Array<WeatherInfo>) : this(WeatherWatchAppRequest(0, 0), weatherInfoArray)

    @Throws(IllegalArgumentException::class)
    private fun validateWeatherInfoArray() {
        require(weatherInfoArray.size >= NUMBER_OF_REQUIRED_WEATHER_INFO) { "weatherInfoArray must have at least ${NUMBER_OF_REQUIRED_WEATHER_INFO} elements." }
    }

    private fun buildSettingJSON(): JSONObject = JSONObject().apply {
        try {
            put(
                "weatherApp._.config.locations",
                JSONArray().apply {
                    // Extra entries are dropped. With 5 entries, coerceAtMost(3) gives 3, so
                    // indexes 0 to 2 are sent. With 2 entries, both are sent.
                    for (i in 0 until weatherInfoArray.size.coerceAtMost(NUMBER_OF_SUPPORTED_WEATHER_INFO)) {
                        put(weatherInfoArray[i].getSettingJSONData())
                    }
                }
            )
        } catch (e: JSONException) {
            // On a JSONException nothing is put, so the returned object has no locations key.
            SdkLogger.logException(e)
        }
    }

    override fun getResponseData(requestSeq: Short, version: Version): ByteArray =
        DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildSettingJSON())

    /**
     * Unlike the setting JSON, the log holds the whole array, including entries beyond the
     * supported three.
     */
    override fun getResponseJSONLog(): JSONObject =
        super.getResponseJSONLog().putJsonKey(JSONKey.WEATHER_CONFIGS, JsonArrayUtilsKt.toJSONArray(weatherInfoArray))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WeatherWatchAppData
        // contentEquals compares element by element with equals. contentHashCode below agrees with
        // it, as the equals contract requires.
        if (!weatherInfoArray.contentEquals(other.weatherInfoArray)) return false
        return true
    }

    override fun hashCode(): Int {
        return weatherInfoArray.contentHashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written as a typed array so the parcel constructor can read it back with
        // createTypedArray and WeatherInfo.CREATOR.
        dest?.writeTypedArray(weatherInfoArray, flags)
    }

    companion object {
        @JvmField
        val CREATOR = WeatherWatchAppDataCreator()

        /*This is the number of weather info which must be provided to the Weather watch app. */
        @Keep
        const val NUMBER_OF_REQUIRED_WEATHER_INFO = 1

        /*This is the number of weather info which will be used by the Weather watch app.
        * If the array has more weather data than this number, redundant weather data will be ignored */
        @Keep
        const val NUMBER_OF_SUPPORTED_WEATHER_INFO = 3
    }

    class WeatherWatchAppDataCreator : Parcelable.Creator<WeatherWatchAppData> {
        override fun createFromParcel(parcel: Parcel): WeatherWatchAppData {
            return WeatherWatchAppData(parcel)
        }

        override fun newArray(size: Int): Array<WeatherWatchAppData?> {
            return arrayOfNulls(size)
        }

    }
}
