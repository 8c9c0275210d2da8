/*
 * Carries one compact weather record to the watch in reply to a WeatherComplicationRequest, and is
 * Parcelable. getResponseData builds a setting JSON that holds weatherInfo's setting data under
 * the "weatherInfo" key. It passes that JSON with the request id to DeviceResponseEncoder.
 * getResponseJSONLog passes the base log and weatherInfo's JSON to merge. Equality and hashing
 * look only at weatherInfo.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.weather.CompactWeatherInfo
import com.solrerio.blesdk.device.event.request.WeatherComplicationRequest
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.merge
import org.json.JSONException
import org.json.JSONObject

/**
 * Use this class when you want to initiate a transfer to provide the watch with a single WeatherInfo.
 *
 * @property weatherInfo current weather data
 */

class WeatherComplicationData(
    weatherComplicationRequest: WeatherComplicationRequest,
    val weatherInfo: CompactWeatherInfo
) : DeviceData(weatherComplicationRequest) {

    /**
     * Reads the request and the base message, then weatherInfo. This order must match
     * writeToParcel, which writes the superclass data first. A null request or weatherInfo fails
     * here with a NullPointerException.
     */
    private constructor(parcel: Parcel) :
        this(
            parcel.readParcelable<WeatherComplicationRequest>(WeatherComplicationRequest::class.java.classLoader)!!.also { parcel.readString() },
            parcel.readParcelable<CompactWeatherInfo>(CompactWeatherInfo::class.java.classLoader)!!
        )

    /**
     * Pairs weatherInfo with a new request built from two zeros. Because equals ignores the
     * request, the result equals any instance that holds an equal weatherInfo.
     */
    constructor(weatherInfo: CompactWeatherInfo) : this(WeatherComplicationRequest(0, 0), weatherInfo)

    private fun buildSettingJSON(): JSONObject = JSONObject().apply {
        // A JSONException from getSettingJSONData or put is logged, not thrown, and the returned
        // object then lacks the "weatherInfo" key.
        try {
            put(
                "weatherInfo",
                weatherInfo.getSettingJSONData()
            )
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    /**
     * Builds the setting JSON again on each call. requestId is passed as null when deviceRequest
     * is null.
     */
    override fun getResponseData(requestSeq: Short, version: Version): ByteArray =
        DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildSettingJSON())

    override fun getResponseJSONLog(): JSONObject =
        super.getResponseJSONLog().merge(weatherInfo.toJSONObject())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WeatherComplicationData
        if (weatherInfo != other.weatherInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return weatherInfo.hashCode()
    }

    /**
     * The superclass fields come first. Any new field must be appended here and read in the same
     * position by the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeParcelable(weatherInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR = WeatherComplicationDataCreator()
    }

    class WeatherComplicationDataCreator : Parcelable.Creator<WeatherComplicationData> {
        override fun createFromParcel(parcel: Parcel): WeatherComplicationData {
            return WeatherComplicationData(parcel)
        }

        override fun newArray(size: Int): Array<WeatherComplicationData?> {
            return arrayOfNulls(size)
        }

    }
}
