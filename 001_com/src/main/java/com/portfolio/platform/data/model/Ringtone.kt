package com.portfolio.platform.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A phone ringtone that the ring-phone watch app plays: its name and its id on the phone. The
 * chosen one is kept as the app's setting in JSON and passed between screens as a Parcelable.
 */
data class Ringtone(
    @SerializedName("ringtoneName") val ringtoneName: String? = null,
    @SerializedName("ringtoneId") val ringtoneId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    fun toJsonString(): String = Gson().toJson(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ringtoneName)
        parcel.writeString(ringtoneId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Ringtone> {
        override fun createFromParcel(parcel: Parcel): Ringtone = Ringtone(parcel)

        override fun newArray(size: Int): Array<Ringtone?> = arrayOfNulls(size)
    }
}
