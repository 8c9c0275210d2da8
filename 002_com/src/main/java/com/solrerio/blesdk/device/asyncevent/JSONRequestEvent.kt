/*
 * Carries a JSON file request from the device: a request id and a JSON object of requested apps,
 * tagged with the JSON file event type. When parcelled, the JSON object is written as its string
 * form and parsed back on read. toJSONObject adds both values to the base event's JSON.
 */
package com.solrerio.blesdk.device.asyncevent

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class JSONRequestEvent : AsyncEvent {
    internal val requestId: Int
    internal val requestedApps: JSONObject

    constructor(eventSequence: Byte, requestId: Int, requestedApps: JSONObject) :
            super(AsyncEventType.JSON_FILE_EVENT, eventSequence) {
        this.requestId = requestId
        this.requestedApps = requestedApps
    }

    constructor(parcel: Parcel) : super(parcel) {
        requestId = parcel.readInt()
        // Rebuilding from the stored string throws if the string is null or is not valid JSON. The
        // reads must stay in the order writeToParcel writes: base fields, id, then JSON text.
        requestedApps = JSONObject(parcel.readString()!!)
    }

    class Creator : Parcelable.Creator<JSONRequestEvent> {
        override fun createFromParcel(parcel: Parcel): JSONRequestEvent {
            return JSONRequestEvent(parcel)
        }

        override fun newArray(size: Int): Array<JSONRequestEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as JSONRequestEvent

        // Equality and hashCode use only type, sequence and requestId. Two events with the same id
        // but different requestedApps therefore compare equal.
        if (eventType != other.eventType) return false
        if (eventSequence != other.eventSequence) return false
        if (requestId != other.requestId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + eventSequence
        result = 31 * result + requestId
        return result
    }

    override fun toJSONObject(): JSONObject =
            super.toJSONObject()
                    .put(JSONKey.REQUEST_ID, requestId)
                    .put(JSONKey.REQUEST_DATA, requestedApps)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel?.writeInt(requestId)
        // The JSON is parcelled as text because a JSONObject cannot be written to a Parcel
        // directly.
        parcel?.writeString(requestedApps.toString())
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
