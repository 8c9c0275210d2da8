/*
 * Wraps a CompactWeatherInfo as response data, optionally tied to a WeatherComplicationRequest.
 * The log JSON merges the inherited log object with the weather info's own JSON through
 * JsonMerger. getResponseData encodes a body holding the info's setting JSON, together with the
 * stored request's id. Parceling appends the weather info after the inherited fields, and the
 * Parcel constructor reads it back last.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.weather.CompactWeatherInfo
import com.solrerio.blesdk.device.event.request.WeatherComplicationRequest
import com.solrerio.blesdk.obfuscated.JsonMerger
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import org.json.JSONException
import org.json.JSONObject

class WeatherComplicationData : DeviceData {

    val weatherInfo: CompactWeatherInfo

    /**
     * Reads the request, the message and then the weather info, so they must be present in that
     * order. A null request is kept; the !! throws if the weather info was written as null.
     */
    constructor(parcel: Parcel) : super(
        parcel.readParcelable<WeatherComplicationRequest>(WeatherComplicationRequest::class.java.classLoader),
        parcel.readString()) {
        this.weatherInfo = parcel.readParcelable(CompactWeatherInfo::class.java.classLoader)!!
    }

    constructor(weatherInfo: CompactWeatherInfo) : super(null, null) {
        this.weatherInfo = weatherInfo
    }

    /**
     * Internal, so only code in the same module can bind a request to the data; the public
     * constructor leaves the request null.
     */
    internal constructor(weatherComplicationRequest: WeatherComplicationRequest, weatherInfo: CompactWeatherInfo) : super(weatherComplicationRequest, null) {
        this.weatherInfo = weatherInfo
    }

    override fun getResponseJSONLog(): JSONObject {
        return JsonMerger.merge(super.getResponseJSONLog(), weatherInfo.toJSONObject())
    }

    override fun getResponseData(requestId: Short, deviceFirmwareVersion: Version): ByteArray {
        // Passes the stored request's id, which is null when the instance was built from weather
        // info alone.
        return DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildResponseJSON())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(weatherInfo, flags)
    }

    /**
     * Produces {"weatherInfo": <settingJSONData>}; a JSONException is logged, and the object is
     * returned without that key.
     */
    fun buildResponseJSON(): JSONObject {
        return JSONObject().apply {
            try {
                put("weatherInfo", weatherInfo.settingJSONData)
            } catch (e : JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Hash and equality both look only at weatherInfo, so two instances with equal info match even
     * when their requests or messages differ.
     */
    override fun hashCode(): Int {
        return weatherInfo.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WeatherComplicationData
        if (weatherInfo != other.weatherInfo) return false
        return true
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherComplicationData> {
            override fun createFromParcel(parcel: Parcel): WeatherComplicationData {
                return WeatherComplicationData(parcel)
            }

            override fun newArray(size: Int): Array<WeatherComplicationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
