/*
 * Base for the data sent back to a device in answer to a DeviceRequest. It carries the request,
 * writes it first to a Parcel, and bases equality on it. Subclasses append their own fields after
 * the request when parcelling. They produce the bytes returned to the device through
 * getResponseData and add their own log fields through getResponseJSONLog, which toJSONObject
 * places beside the request's JSON.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONException
import org.json.JSONObject

abstract class DeviceData(val deviceRequest: DeviceRequest) : JSONAbleObject(), Parcelable {

    final override fun describeContents() = 0

    /**
     * Subclasses call this first and then append their own fields, so each creator must read the
     * request before anything else.
     */
    open override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeParcelable(deviceRequest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so two different subclasses holding the same request
        // are never equal.
        if (javaClass != other?.javaClass) return false

        other as DeviceData

        if (deviceRequest != other.deviceRequest) return false

        return true
    }

    /**
     * This uses only the request, which matches equals; subclasses fold their own fields in with
     * the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        return deviceRequest.hashCode()
    }

    /**
     * This returns the encoded reply for the device; callers that omit the arguments send sequence
     * 0 and the default version.
     */
    internal abstract fun getResponseData(eventSequence: Short = 0, firmwareVersion: Version = BleConstants.getDefaultVersion()): ByteArray

    /**
     * This builds an object with REQUEST and DATA keys. If a JSONException occurs, it is logged
     * and whatever was already put is returned.
     */
    final override fun toJSONObject(): JSONObject = JSONObject().apply {
        try {
            putJsonKey(JSONKey.REQUEST, deviceRequest.toJSONObject())
            putJsonKey(JSONKey.DATA, getResponseJSONLog())
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
    }

    /**
     * Subclasses start from this empty object and chain their own keys onto it.
     */
    protected open fun getResponseJSONLog(): JSONObject = JSONObject()

    companion object {
        /**
         * Placeholder values for a request created locally instead of being received from the device.
         */
        const val FORCE_UPDATE_REQUEST_ID = 0

        // RingPhoneData passes this, together with FORCE_UPDATE_REQUEST_ID, when it builds a
        // request locally.
        const val FORCE_UPDATE_EVENT_SEQUENCE = 0.toByte()
    }
}
