/*
 * Pairs a music action with its reported status. Both are parcelled as enum names and serialised
 * to JSON as lowercase log names. equals and hashCode use the same two fields.
 */
package com.solrerio.blesdk.device.data.music

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class MusicEvent(val action: MusicAction,
                 val actionStatus: MusicActionStatus
) : JSONAbleObject(), Parcelable {

    /**
     * Reads the names in the order writeToParcel writes them. A missing string fails the !!, and
     * an unknown name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
            MusicAction.valueOf(parcel.readString()!!),
            MusicActionStatus.valueOf(parcel.readString()!!))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(action.name)
        parcel?.writeString(actionStatus.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MusicEvent> {
        override fun createFromParcel(parcel: Parcel): MusicEvent {
            return MusicEvent(parcel)
        }

        override fun newArray(size: Int): Array<MusicEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MusicEvent

        if (action != other.action) return false
        if (actionStatus != other.actionStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + actionStatus.hashCode()
        return result
    }

    /**
     * The inner call adds ACTION, and its result is passed to the outer call, which adds STATUS.
     */
    override fun toJSONObject(): JSONObject = JsonUtils.putJsonKey(
            JsonUtils.putJsonKey(JSONObject(), JSONKey.ACTION, action.logName),
            JSONKey.STATUS, actionStatus.logName)
}
