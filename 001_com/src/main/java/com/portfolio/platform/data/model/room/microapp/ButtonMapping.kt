/*
 * Pairs a button with a micro app id and carries the pair through Android Parcels: writeToParcel
 * writes both strings, and CREATOR rebuilds the object with the Parcel constructor, which reads
 * them back in that same order.
 */
package com.portfolio.platform.data.model.room.microapp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ButtonMapping(
        @SerializedName("button")
        var button: String,
        @SerializedName("appId")
        var microAppId: String,
) : Parcelable {
    /**
     * A string that reads back as null becomes empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(button)
        parcel.writeString(microAppId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonMapping> {
        override fun createFromParcel(parcel: Parcel): ButtonMapping {
            return ButtonMapping(parcel)
        }

        override fun newArray(size: Int): Array<ButtonMapping?> {
            return arrayOfNulls(size)
        }
    }
}
