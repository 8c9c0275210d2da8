/*
 * Carries the phone ringing state, ON or OFF, back to the device for a RingPhoneRequest. It can be
 * built from a received request or locally from a state alone, in which case a request with
 * placeholder id and sequence is made up. The reply is {"ringMyPhone": {"result": state logName}},
 * encoded with the request id.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.RingPhoneRequest
import com.solrerio.blesdk.model.enumerate.RingPhoneAction
import com.solrerio.blesdk.model.enumerate.RingPhoneState
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONException
import org.json.JSONObject

class RingPhoneData(ringPhoneRequest: RingPhoneRequest, val state: RingPhoneState) : DeviceData(ringPhoneRequest) {

    /**
     * This reads the request and then the state ordinal written by writeToParcel. A missing
     * request throws NullPointerException, and an out-of-range ordinal throws
     * ArrayIndexOutOfBoundsException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable(RingPhoneRequest::class.java.classLoader)!!,
            RingPhoneState.values()[parcel.readInt()])

    /**
     * This builds a request from the FORCE_UPDATE placeholders and maps the state to the matching
     * action, ON to ON and OFF to OFF. The when must cover every RingPhoneState, so a new state
     * needs a branch here.
     */
    constructor(state: RingPhoneState) : this(RingPhoneRequest(
            DeviceData.FORCE_UPDATE_EVENT_SEQUENCE,
            DeviceData.FORCE_UPDATE_REQUEST_ID,
            ringPhoneAction = when (state) {
                RingPhoneState.ON -> RingPhoneAction.ON
                RingPhoneState.OFF -> RingPhoneAction.OFF
            }), state)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The state is stored by ordinal, so writer and reader must share the same RingPhoneState
        // order.
        dest?.writeInt(state.ordinal)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RingPhoneData

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    /**
     * eventSequence and firmwareVersion are ignored; only the request id and the state's JSON go
     * into the bytes.
     */
    override fun getResponseData(eventSequence: Short, firmwareVersion: Version) =
            DeviceResponseEncoder.buildResponseBytes(requestId = deviceRequest.requestId,
                                                     jsonData = buildRingMyPhoneJson())

    override fun getResponseJSONLog(): JSONObject {
        return super.getResponseJSONLog()
                .putJsonKey(JSONKey.STATE, state.logName)
    }

    /**
     * If a JSONException occurs, it is logged and an empty or partial object is returned, which is
     * then still encoded.
     */
    private fun buildRingMyPhoneJson(): JSONObject = JSONObject().apply {
        try {
            put("ringMyPhone", JSONObject().apply {
                put("result", state.logName)
            })
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RingPhoneDataCreator()
    }

    class RingPhoneDataCreator : Parcelable.Creator<RingPhoneData> {
        override fun createFromParcel(parcel: Parcel) = RingPhoneData(parcel)

        override fun newArray(size: Int): Array<RingPhoneData?> = arrayOfNulls(size)
    }
}
