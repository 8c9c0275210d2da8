/*
 * Base class for device events, each identified by a DeviceEventId and a sequence byte. These two
 * fields drive equality, hashing, JSON output and the Parcel form. writeToParcel and the protected
 * Parcel constructor must keep the same field order.
 */
package com.solrerio.blesdk.device.event

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

abstract class DeviceEvent constructor(
    val deviceEventId: DeviceEventId,
    internal val eventSequence: Byte
) : JSONAbleObject(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Because of the javaClass comparison, events of different subclasses never match, even
        // with an equal id and sequence.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as DeviceEvent

        if (deviceEventId != other.deviceEventId) {
            return false
        }
        if (eventSequence != other.eventSequence) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = deviceEventId.hashCode()
        result = 31 * result + eventSequence
        return result
    }

    override fun toJSONObject(): JSONObject {
        // Writes the lowercase log name, not the enum name that the Parcel uses.
        return JSONObject()
            .putJsonKey(JSONKey.EVENT_ID, deviceEventId.logName)
            .putJsonKey(JSONKey.SEQUENCE, eventSequence)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out?.writeString(this.deviceEventId.name)
        out?.writeByte(this.eventSequence)
    }

    /**
     * Throws if the string is null or names no DeviceEventId constant.
     */
    protected constructor(parcel: Parcel) : this(
        DeviceEventId.valueOf(parcel.readString()!!),
        parcel.readByte()
    )
}
