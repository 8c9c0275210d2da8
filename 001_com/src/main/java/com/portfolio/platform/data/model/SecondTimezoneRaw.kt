/*
 * Holds a second-timezone record that Gson fills from the JSON keys shown and that Android can
 * pass through a Parcel. writeToParcel writes the fields, and CREATOR rebuilds them through the
 * Parcel constructor, so both must keep the same field order.
 */
package com.portfolio.platform.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SecondTimezoneRaw(
    @SerializedName("cityName")
    var cityName: String = "",
    @SerializedName("countryName")
    var countryName: String = "",
    @SerializedName("timeZoneName")
    var timeZoneName: String = "",
    @SerializedName("timeZoneId")
    var timeZoneId: String = "",
    @SerializedName("timeZoneOffset")
    var timezoneOffset: Int = 0,
    @SerializedName("cityCode")
    var cityCode: String = ""
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, and turns any null string
     * read back into an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        parcel.writeString(countryName)
        parcel.writeString(timeZoneName)
        parcel.writeString(timeZoneId)
        parcel.writeInt(timezoneOffset)
        parcel.writeString(cityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name to rebuild
         * instances from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecondTimezoneRaw> {
            override fun createFromParcel(parcel: Parcel): SecondTimezoneRaw {
                return SecondTimezoneRaw(parcel)
            }

            override fun newArray(size: Int): Array<SecondTimezoneRaw?> {
                return arrayOfNulls(size)
            }
        }
    }
}
