/*
 * Describes a second time zone by city name, zone id, offset and city code, carried as JSON
 * through Gson with its own key names and between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must agree on field order.
 */
package com.portfolio.platform.data.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils

data class SecondTimezoneSetting(
    @field:SerializedName("timezoneCityName") var timeZoneName: String = "",
    @field:SerializedName("timezoneId") var timeZoneId: String = "",
    @field:SerializedName("timezoneOffset") var timezoneOffset: Int = 0,
    @field:SerializedName("timezoneCityCode") var cityCode: String = ""
) : Parcelable {
    /**
     * Null strings read back become empty, the same as the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    // Copy with the offset recomputed from the current raw offset of the time zone
    fun clone(): SecondTimezoneSetting {
        return SecondTimezoneSetting(
            this.timeZoneName,
            this.timeZoneId,
            ConversionUtils.getTimezoneRawOffsetById(this.timeZoneId),
            this.cityCode
        )
    }

    /**
     * Writes in the order the Parcel constructor reads: name, id, offset, code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeZoneName)
        parcel.writeString(timeZoneId)
        parcel.writeInt(timezoneOffset)
        parcel.writeString(cityCode)
    }

    /**
     * Serializes with the SerializedName keys, such as timezoneCityName.
     */
    fun toJsonString(): String = Gson().toJson(this)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<SecondTimezoneSetting> {
        override fun createFromParcel(parcel: Parcel): SecondTimezoneSetting {
            return SecondTimezoneSetting(parcel)
        }

        override fun newArray(size: Int): Array<SecondTimezoneSetting?> {
            return arrayOfNulls(size)
        }
    }
}
