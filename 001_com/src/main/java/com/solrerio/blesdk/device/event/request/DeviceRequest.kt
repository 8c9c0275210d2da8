/*
 * Base class for events the device sends as requests, adding a request id to the event id and
 * sequence number kept by DeviceEvent. The request id is read and written right after the
 * DeviceEvent fields, and subclasses add their own fields after it. equals, hashCode and
 * toJSONObject each extend the superclass result with the request id.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import com.solrerio.blesdk.device.event.DeviceEvent
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

abstract class DeviceRequest: DeviceEvent {

    internal val requestId: Int

    protected constructor(parcel: Parcel) : super(parcel) {
        this.requestId = parcel.readInt()
    }

    protected constructor(deviceEventId: DeviceEventId, sequenceNumber: Byte, requestId: Int) : super(deviceEventId, sequenceNumber) {
        this.requestId = requestId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as DeviceRequest
        if (requestId != other.requestId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + requestId.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
                .putJsonKey(JSONKey.REQUEST_ID, requestId)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(requestId)
    }
}
