/*
 * Wraps a MicroAppEvent as an async event of type MICRO_APP_EVENT. Instances come either from raw
 * device bytes through createFromBytes or from a Parcel. When read from a Parcel, the base fields
 * come first and the nested event is restored as a Parcelable. toJSONObject adds the nested
 * event's JSON under its key, and equality compares type, sequence and the nested event.
 */
package com.solrerio.blesdk.device.asyncevent

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class MicroAppAsyncEvent : AsyncEvent {

    internal val microAppEvent: MicroAppEvent

    constructor(eventSequence: Byte, microAppEvent: MicroAppEvent) : super(AsyncEventType.MICRO_APP_EVENT, eventSequence) {
        this.microAppEvent = microAppEvent
    }

    /**
     * Rebuilds the micro app event by reading it as a parcelable from the parcel. A null value
     * throws.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        microAppEvent = parcel.readParcelable<MicroAppEvent>(MicroAppEvent::class.java.classLoader)!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroAppAsyncEvent

        if (eventType != other.eventType) return false
        if (eventSequence != other.eventSequence) return false
        // Relies on MicroAppEvent's own equals, and hashCode below relies on its hashCode, so the
        // two stay consistent only if that class keeps them consistent.
        if (microAppEvent != other.microAppEvent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + eventSequence
        result = 31 * result + microAppEvent.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
                .putJsonKey(JSONKey.MICRO_APP_EVENT, microAppEvent.toJSONObject())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The nested event is written after the base fields, matching the read order in the
        // private constructor.
        parcel?.writeParcelable(microAppEvent, flags)
    }

    companion object CREATOR : Parcelable.Creator<MicroAppAsyncEvent> {
        override fun createFromParcel(parcel: Parcel): MicroAppAsyncEvent {
            return MicroAppAsyncEvent(parcel)
        }

        override fun newArray(size: Int): Array<MicroAppAsyncEvent?> {
            return arrayOfNulls(size)
        }

        /**
         * The sequence byte is stored on the event, while the payload bytes are passed as they are
         * to the MicroAppEvent constructor.
         */
        fun createFromBytes(eventSequence: Byte, eventData: ByteArray): MicroAppAsyncEvent {
            val microAppEvent = MicroAppEvent(eventData)
            return MicroAppAsyncEvent(eventSequence, microAppEvent)
        }
    }
}
