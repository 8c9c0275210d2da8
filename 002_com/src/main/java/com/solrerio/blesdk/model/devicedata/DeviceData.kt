/*
 * Base for the app's answers to device requests, keeping the originating request and an optional
 * message. Subclasses produce the byte form through getResponseData and their own log fields
 * through getResponseJSONLog, which toJSONObject nests under the DATA key beside the request and
 * message. Parcelling writes the request and then the message, and each subclass appends its own
 * fields after these.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONException
import org.json.JSONObject

/**
 * Store the app's response to a request from the device
 */
abstract class DeviceData(val deviceRequest: DeviceRequest?, val message: String? = null) :
    JSONAbleObject(),
    Parcelable {

    /**
     * Get the response to the device request in byte array form
     */
    internal abstract fun getResponseData(
        requestedAppVersion: Short = 0,
        version: Version = BleConstants.defaultFileVersion
    ): ByteArray

    /**
     * Subclasses call this and add their fields with jsonPut, so the base returns an empty object
     * to build on.
     */
    open fun getResponseJSONLog(): JSONObject {
        return JSONObject()
    }

    final override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // An absent request or message is written as JSONObject.NULL, so the keys are present
            // even when the values are null.
            jsonObject.jsonPut(JSONKey.REQUEST, deviceRequest?.toJSONObject() ?: JSONObject.NULL)
                .jsonPut(JSONKey.MESSAGE, message ?: JSONObject.NULL)
                .jsonPut(JSONKey.DATA, getResponseJSONLog())
        } catch (ex: JSONException) {
            SdkLogger.error(ex)
        }
        return jsonObject
    }

    companion object {
        /**
         * Upper bound on message characters copied into a response; CommuteTimeWatchAppData
         * truncates to it.
         */
        @Keep
        const val MAX_MESSAGE_LENGTH: Int = 32
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeParcelable(deviceRequest, flags)
        parcel?.writeString(message)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different runtime classes never compare equal, even with the same request and
        // message.
        if (javaClass != other?.javaClass) return false

        other as DeviceData
        if (deviceRequest != other.deviceRequest) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deviceRequest?.hashCode() ?: 0
        result += message?.hashCode() ?: 0
        return result
    }

}
