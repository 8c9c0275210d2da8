/*
 * Holds a RingPhoneState as response data, optionally tied to a RingPhoneRequest. getResponseData
 * hands the JSON from buildResponseJSON to DeviceResponseEncoder, together with the stored
 * request's id, to get the response bytes. getResponseJSONLog adds the state's log name to the
 * inherited log object. Parceling writes the inherited fields first and the state ordinal last,
 * and the Parcel constructor reads them back in that order.
 */
package com.solrerio.blesdk.model.devicedata

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.event.request.RingPhoneRequest
import com.solrerio.blesdk.model.enumerate.RingPhoneState
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.obfuscated.DeviceResponseEncoder
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

class RingPhoneData : DeviceData {

    val state: RingPhoneState

    /**
     * Reads in the same order writeToParcel writes: the request, the message, then the state
     * ordinal. Any change to one side must be mirrored on the other. A null request is kept.
     */
    constructor(parcel: Parcel) : super(
        parcel.readParcelable<RingPhoneRequest>(RingPhoneRequest::class.java.classLoader),
        parcel.readString()
    ) {
        // The ordinal indexes values(), so the writing and reading sides must share the enum's
        // declaration order; an out-of-range int throws ArrayIndexOutOfBoundsException.
        state = RingPhoneState.values()[parcel.readInt()]
    }

    override fun getResponseJSONLog(): JSONObject {
        return super.getResponseJSONLog().jsonPut(JSONKey.STATE, state.logName)
    }

    override fun getResponseData(requestId: Short, deviceFirmwareVersion: Version): ByteArray {
        // The id comes from the stored request, so null is passed when the instance was built from
        // the state alone.
        return DeviceResponseEncoder.buildResponseBytes(deviceRequest?.requestId, buildResponseJSON())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(state.ordinal)
    }


    constructor(ringPhoneRequest: RingPhoneRequest, state: RingPhoneState) : super(ringPhoneRequest, null) {
        this.state = state
    }

    constructor(state: RingPhoneState) : super(null, null){
        this.state = state
    }

    /**
     * Combines the inherited hash with the state, which keeps it consistent with equals, since
     * equals also checks both.
     */
    override fun hashCode(): Int {
        return super.hashCode() * 31 + state.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as RingPhoneData
        if (state != other.state) return false
        return true
    }

    /**
     * Produces {"ringMyPhone": {"result": <state log name>}}; if put throws JSONException, it is
     * logged and the object is returned as built so far.
     */
    fun buildResponseJSON(): JSONObject {
        return JSONObject().apply {
            try {
                put("ringMyPhone", JSONObject().put("result", state.logName))
            } catch (e : JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RingPhoneData> {
            override fun createFromParcel(parcel: Parcel): RingPhoneData {
                return RingPhoneData(parcel)
            }

            override fun newArray(size: Int): Array<RingPhoneData?> {
                return arrayOfNulls(size)
            }
        }
    }




}
