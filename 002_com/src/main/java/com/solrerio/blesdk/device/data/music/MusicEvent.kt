/*
 * Pairs a music action with its result status so the pair can pass between Android components as a
 * Parcelable and be logged as JSON. Both enums go into the parcel by constant name and are read
 * back in the same order with valueOf, so renaming a constant breaks parcels written with the old
 * name.
 */
package com.solrerio.blesdk.device.data.music

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey

import org.json.JSONObject

class MusicEvent(
    val action : MusicAction,
    val actionStatus : MusicActionStatus) : JSONAbleObject(), Parcelable {

    /**
     * Reads the action and then the status, in the same order as writeToParcel. valueOf throws if
     * a stored name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        MusicAction.valueOf(parcel.readString()!!),
        MusicActionStatus.valueOf(parcel.readString()!!)
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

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
     * JSON carries the lowercase log names, while the parcel carries the enum constant names.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .put(JSONKey.ACTION, action.logName)
            .put(JSONKey.STATUS, actionStatus.logName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(action.name)
        parcel?.writeString(actionStatus.name)
    }

    companion object CREATOR : Parcelable.Creator<MusicEvent> {

        override fun createFromParcel(parcel: Parcel): MusicEvent {
            return MusicEvent(parcel)
        }

        override fun newArray(size: Int): Array<MusicEvent?> {
            return arrayOfNulls(size)
        }
    }

}
