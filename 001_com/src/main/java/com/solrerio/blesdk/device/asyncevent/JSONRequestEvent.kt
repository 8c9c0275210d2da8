/*
 * Carries a JSON file request event: a numeric request id and a JSON object of requested apps,
 * tagged with the JSON_FILE_EVENT type. It is passed around as a Parcelable, with the JSON object
 * written as its string form and parsed again on read. toJSONObject puts both values under their
 * keys in the base event JSON.
 */
package com.solrerio.blesdk.device.asyncevent

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class JSONRequestEvent : AsyncEvent {

    internal val requestId: Int

    internal val requestedApps: JSONObject

    constructor(eventSequence: Byte, requestId: Int, requestedApps: JSONObject) : super(AsyncEventType.JSON_FILE_EVENT, eventSequence) {
        this.requestId = requestId
        this.requestedApps = requestedApps
    }

    private constructor(parcel: Parcel) : super(parcel) {
        requestId = parcel.readInt()
        requestedApps = JSONObject(parcel.readString()!!)
    }

    /**
     * Equality and hashCode use only the event type, sequence and request id; the requested apps
     * object plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JSONRequestEvent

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

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
                .putJsonKey(JSONKey.REQUEST_ID, requestId)
                .putJsonKey(JSONKey.REQUEST_DATA, requestedApps)
    }

    /**
     * Write order must match the private constructor: base fields, then the id, then the JSON
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(requestId)
        parcel?.writeString(requestedApps.toString())
    }

    companion object CREATOR : Parcelable.Creator<JSONRequestEvent> {
        override fun createFromParcel(parcel: Parcel): JSONRequestEvent {
            return JSONRequestEvent(parcel)
        }

        override fun newArray(size: Int): Array<JSONRequestEvent?> {
            return arrayOfNulls(size)
        }
    }
}
