package com.portfolio.platform.data.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The commute-time watch app's setting, kept as JSON with the preset: where the user goes, how the
 * time is shown (format) and whether the route avoids tolls.
 */
data class CommuteTimeSetting(
    @SerializedName("address") var address: String = "",
    @SerializedName("format") var format: String = "",
    @SerializedName("avoidTolls") var avoidTolls: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readByte() != 0.toByte())

    fun toJsonString(): String = Gson().toJson(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(format)
        parcel.writeByte(if (avoidTolls) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CommuteTimeSetting> {
        override fun createFromParcel(parcel: Parcel): CommuteTimeSetting = CommuteTimeSetting(parcel)

        override fun newArray(size: Int): Array<CommuteTimeSetting?> = arrayOfNulls(size)
    }
}
