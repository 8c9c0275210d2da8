/*
 * Base class for device requests that carry a MicroAppEvent, taking the request id from that event
 * instead of from a separate argument. The event is written as a nested Parcelable after the
 * DeviceRequest fields and read back in the same order using MicroAppEvent's class loader. JSON
 * output adds the event to the parent's object, and a JSONException there is logged rather than
 * thrown.
 */
package com.solrerio.blesdk.device.event.request

import android.os.Parcel
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

abstract class MicroAppRequest : DeviceRequest {

    internal val microAppEvent: MicroAppEvent

    protected constructor(parcel: Parcel) : super(parcel) {
        this.microAppEvent = parcel.readParcelable<MicroAppEvent>(MicroAppEvent::class.java.classLoader)!!
    }

    /**
     * The id handed to DeviceRequest is derived from the event's own requestId, so for instances
     * built here the stored request id and the event cannot be set independently.
     */
    constructor(deviceEventId: DeviceEventId, sequenceNumber: Byte, microAppEvent: MicroAppEvent) : super(deviceEventId, sequenceNumber, microAppEvent.requestId.toUnsignedShort().toInt()) {
        this.microAppEvent = microAppEvent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as MicroAppRequest
        if (microAppEvent != other.microAppEvent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + microAppEvent.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        val jsonObject = super.toJSONObject()
        try {
            jsonObject.putJsonKey(JSONKey.MICRO_APP_EVENT, microAppEvent)
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
        return jsonObject
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeParcelable(microAppEvent, flags)
    }
}
