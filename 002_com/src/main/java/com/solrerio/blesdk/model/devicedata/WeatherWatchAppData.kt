/*
 * Carries the weather locations sent in reply to a WeatherWatchAppRequest, or an error message
 * when there are none. The public constructors store either a given array or an empty array plus a
 * message. They then call validateWeatherInfo, which rejects an empty array unless a message is
 * set. buildResponseJSON turns the array into a bounded list of location settings, or the message
 * into an error object, and getResponseData encodes that with the stored request's id. Parceling
 * appends the array after the inherited fields, and the Parcel constructor reads it back without
 * validating.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.weather.WeatherInfo
import com.solrerio.blesdk.device.event.request.WeatherWatchAppRequest
import com.solrerio.blesdk.obfuscated.JsonArrayUtils
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WeatherWatchAppData : DeviceData {
    val weatherInfoArray: Array<WeatherInfo>

    constructor(parcel: Parcel) : super(
        parcel.readParcelable(WeatherWatchAppRequest::class.java.classLoader),
        parcel.readString()
    ) {
        // The !! throws if the array was written as null; a zero-length array is accepted here,
        // even though the public constructors would reject one that has no message.
        weatherInfoArray = parcel.createTypedArray(WeatherInfo.CREATOR)!!
    }

    override fun getResponseJSONLog(): JSONObject {
        return super.getResponseJSONLog().jsonPut(JSONKey.WEATHER_CONFIGS, JsonArrayUtils.toJsonArray(weatherInfoArray))
    }

    override fun getResponseData(requestId: Short, deviceFirmwareVersion: Version): ByteArray {
        return DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildResponseJSON())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeTypedArray(weatherInfoArray, flags)
    }

    @Throws(IllegalArgumentException::class)
    constructor(weatherWatchAppRequest: WeatherWatchAppRequest, weatherInfoArray: Array<WeatherInfo>) : super(weatherWatchAppRequest, null) {
        this.weatherInfoArray = weatherInfoArray
        validateWeatherInfo()
    }

    @Throws(IllegalArgumentException::class)
    constructor(weatherInfoArray: Array<WeatherInfo>) : super(null, null) {
        this.weatherInfoArray = weatherInfoArray
        validateWeatherInfo()
    }

    @Throws(IllegalArgumentException::class)
    constructor(weatherWatchAppRequest: WeatherWatchAppRequest, message : String) : super(weatherWatchAppRequest, message) {
        // An empty array marks this as an error reply; validation passes here when the inherited
        // message holds the given string.
        this.weatherInfoArray = arrayOf()
        validateWeatherInfo()
    }

    @Throws(IllegalArgumentException::class)
    constructor(message: String) : super(null, message) {
        this.weatherInfoArray = arrayOf()
        validateWeatherInfo()
    }

    override fun hashCode(): Int {
        // Uses contentHashCode because arrays hash by identity; this matches the contentEquals
        // check in equals.
        return super.hashCode() * 31 + weatherInfoArray.contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as WeatherWatchAppData
        if (!weatherInfoArray.contentEquals(other.weatherInfoArray)) return false
        return true
    }

    fun buildResponseJSON(): JSONObject {
        return JSONObject().apply {
            try {
                // An empty array selects the error branch, so the message is sent in place of the
                // location list.
                val isWatchAppError = (weatherInfoArray.isEmpty())
                if (isWatchAppError.not()) {
                    val jsonArray = JSONArray()
                    // Sends at most NUMBER_OF_SUPPORTED_WEATHER_INFO entries: with 5 infos only
                    // indices 0 to 2 go out, and with 2 infos both do.
                    val numberOfWeatherLocation = min(weatherInfoArray.size, NUMBER_OF_SUPPORTED_WEATHER_INFO)
                    for (index in 0 until numberOfWeatherLocation){
                        jsonArray.put(weatherInfoArray[index].settingJSONData)
                    }
                    put("weatherApp._.config.locations", jsonArray)
                } else {
                    val jsonObject = JSONObject()
                    val nonNullErrorMessage = (message ?: "")
                    // Truncates to 32 characters: a 40-character message keeps its first 32, a
                    // 10-character one stays whole, and a null message becomes an empty string.
                    val boundedLengthMessage = nonNullErrorMessage.substring(0, min(32, nonNullErrorMessage.length))
                    put("weatherApp._.config.locations", jsonObject.put("message", boundedLengthMessage))
                }
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun validateWeatherInfo() {
        // Throws only when both conditions hold, so an empty array with a message passes, as does
        // any array with one or more elements.
        if (weatherInfoArray.size < NUMBER_OF_REQUIRED_WEATHER_INFO) {
            if (message == null) {
                throw IllegalArgumentException("weatherInfoArray must have at least $NUMBER_OF_REQUIRED_WEATHER_INFO elements.")
            }
        }
    }

    companion object {

        // ===============================
        // STATIC PROPERTIES
        // ===============================

        @Keep
        const val NUMBER_OF_REQUIRED_WEATHER_INFO: Int = 1

        @Keep
        const val NUMBER_OF_SUPPORTED_WEATHER_INFO = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherWatchAppData> {
            override fun createFromParcel(parcel: Parcel): WeatherWatchAppData {
                return WeatherWatchAppData(parcel)
            }

            override fun newArray(size: Int): Array<WeatherWatchAppData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
