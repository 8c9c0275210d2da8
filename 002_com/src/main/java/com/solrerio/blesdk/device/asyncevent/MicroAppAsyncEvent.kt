/*
 * Wraps a MicroAppEvent that arrives as an asynchronous micro-app event. Creator.fromEventData
 * builds it from the raw payload by passing every byte to the MicroAppEvent constructor. The
 * Parcel constructor and writeToParcel carry the nested event as a Parcelable after the base event
 * fields. Equality, hashing and JSON output each add the nested MicroAppEvent to the base event's
 * type and sequence.
 */
package com.solrerio.blesdk.device.asyncevent

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.model.microapp.response.MicroAppEvent
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class MicroAppAsyncEvent : AsyncEvent {
    internal val microAppEvent: MicroAppEvent

    constructor(eventSequence: Byte, microAppEvent: MicroAppEvent) :
            super(AsyncEventType.MICRO_APP_EVENT, eventSequence) {
        this.microAppEvent = microAppEvent
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Read back the way writeToParcel stores it.
        microAppEvent = parcel.readParcelable(MicroAppEvent::class.java.classLoader)!!
    }

    class Creator : Parcelable.Creator<MicroAppAsyncEvent> {
        /**
         * This method makes no checks of its own; the bytes go to MicroAppEvent unchanged, and the
         * sequence is passed straight through.
         */
        fun fromEventData(eventSequence: Byte, eventData: ByteArray): MicroAppAsyncEvent {
            return MicroAppAsyncEvent(eventSequence, MicroAppEvent(eventData))
        }

        override fun createFromParcel(parcel: Parcel): MicroAppAsyncEvent {
            return MicroAppAsyncEvent(parcel)
        }

        override fun newArray(size: Int): Array<MicroAppAsyncEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MicroAppAsyncEvent

        if (eventType != other.eventType) return false
        if (eventSequence != other.eventSequence) return false
        // Uses the nested event's own equals, so this comparison is only as deep as MicroAppEvent
        // defines it.
        if (microAppEvent != other.microAppEvent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + eventSequence
        result = 31 * result + microAppEvent.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject =
            super.toJSONObject().put(JSONKey.MICRO_APP_EVENT, microAppEvent.toJSONObject())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        // writeParcelable stores the nested event's class name with its data, which is why the
        // reader needs MicroAppEvent's class loader to rebuild it.
        parcel?.writeParcelable(microAppEvent, flags)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
