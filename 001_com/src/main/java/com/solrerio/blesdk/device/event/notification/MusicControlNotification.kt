/*
 * Represents a music-control command sent from the device, holding a MusicAction on top of the
 * event id and sequence number kept by DeviceNotification. It can be built from decoded values or
 * restored from a Parcel through CREATOR. The Parcel constructor reads the base fields through
 * super(parcel) and then the action name, the same order in which writeToParcel writes them.
 */
package com.solrerio.blesdk.device.event.notification

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.music.MusicAction
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class MusicControlNotification : DeviceNotification {

    val action: MusicAction

    constructor(sequenceNumber: Byte,
                action: MusicAction)
            : super(DeviceEventId.MUSIC_CONTROL, sequenceNumber) {
        this.action = action
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Restores the action from its enum name; an unknown name makes valueOf throw, and a
        // missing string throws at the !! check.
        this.action = parcel.readString()!!.run { MusicAction.valueOf(this) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as MusicControlNotification
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        // The JSON uses the action's logName, while the Parcel uses the enum name, so the two
        // forms are not interchangeable.
        return super.toJSONObject()
                .putJsonKey(JSONKey.ACTION, action.logName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeString(action.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicControlNotification> = object : Parcelable.Creator<MusicControlNotification> {
            override fun createFromParcel(parcel: Parcel): MusicControlNotification {
                return MusicControlNotification(parcel)
            }

            override fun newArray(size: Int): Array<MusicControlNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
