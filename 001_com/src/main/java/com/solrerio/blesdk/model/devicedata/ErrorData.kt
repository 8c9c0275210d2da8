/*
 * Reports an error message back to the device for a request. For supported events, it turns the
 * message into a JSON reply keyed by setting name and encodes it with the request id. It also
 * carries the message through Parcel round trips and the JSON log.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONObject

/**
 * The full errorMessage is stored, and it is truncated only when encoded for the device.
 */
class ErrorData(deviceRequest: DeviceRequest, val errorMessage: String) : DeviceData(deviceRequest) {

    /**
     * Reads in the same order writeToParcel writes: request, the base message, then errorMessage.
     * A null request or errorMessage throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable<DeviceRequest>(DeviceRequest::class.java.classLoader)!!.also { parcel.readString() },
            parcel.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(errorMessage)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // After the class check, base equality compares the request, and then the message is
        // compared.
        if (!super.equals(other)) return false

        other as ErrorData

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    /**
     * Only CHANCE_OF_RAIN_COMPLICATION has a setting key, and every other event returns an empty
     * array. The message is cut to MAX_ERROR_MESSAGE_LENGTH: a 40-character message sends its
     * first 32 characters, and a 10-character message is sent whole. The JSON takes the form {key:
     * {"error": message}}.
     */
    private fun encodeErrorResponse(request: DeviceRequest): ByteArray {
        val key = when (request.deviceEventId) {
            DeviceEventId.CHANCE_OF_RAIN_COMPLICATION -> "weatherApp._.config.locations"
            else -> null
        } ?: return ByteArray(0)

        val responseSettingJSONObject = JSONObject().put(key, JSONObject().put("error",
                errorMessage.substring(0, Math.min(errorMessage.length, MAX_ERROR_MESSAGE_LENGTH))))
        return DeviceResponseEncoder.buildResponseBytes(request.requestId, responseSettingJSONObject)
    }

    /**
     * Five event ids are routed to encodeErrorResponse, but only chance-of-rain produces bytes
     * there, so the other four also yield an empty array. eventSequence and firmwareVersion are
     * not used.
     */
    override fun getResponseData(eventSequence: Short, firmwareVersion: Version): ByteArray {
        return when (deviceRequest?.deviceEventId) {
            DeviceEventId.CHANCE_OF_RAIN_COMPLICATION,
            DeviceEventId.WEATHER_COMPLICATION,
            DeviceEventId.COMMUTE_TIME_COMPLICATION,
            DeviceEventId.RING_PHONE,
            DeviceEventId.WEATHER_WATCH_APP -> encodeErrorResponse(deviceRequest!!)
            else -> ByteArray(0)
        }
    }

    override fun getResponseJSONLog(): JSONObject {
        // The untruncated message is logged under ERROR.
        return super.getResponseJSONLog().putJsonKey(JSONKey.ERROR, errorMessage)
    }

    companion object {
        @Keep
        const val MAX_ERROR_MESSAGE_LENGTH = 32

        @JvmField
        val CREATOR = ErrorDataCreator()
    }

    /**
     * Parcel recreation goes through the private constructor, which reads fields in the order
     * described on it.
     */
    class ErrorDataCreator : Parcelable.Creator<ErrorData> {
        override fun createFromParcel(parcel: Parcel) = ErrorData(parcel)

        override fun newArray(size: Int): Array<ErrorData?> = arrayOfNulls(size)
    }
}
