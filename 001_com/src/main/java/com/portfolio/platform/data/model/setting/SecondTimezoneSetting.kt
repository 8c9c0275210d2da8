package com.portfolio.platform.data.model.setting

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.obfuscated.JsonFieldName
import com.evlaria.frameworks.buttonservice.utils.ConversionUtils

data class SecondTimezoneSetting(
    @field:JsonFieldName("timezoneCityName") var timeZoneName: String = "",
    @field:JsonFieldName("timezoneId") var timeZoneId: String = "",
    @field:JsonFieldName("timezoneOffset") var timezoneOffset: Int = 0,
    @field:JsonFieldName("timezoneCityCode") var cityCode: String = ""
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    // Copy with the offset recomputed from the current raw offset of the time zone
    fun clone(): SecondTimezoneSetting {
        // Unlike copy(), this ignores the stored timezoneOffset.
        return SecondTimezoneSetting(
            this.timeZoneName,
            this.timeZoneId,
            ConversionUtils.getTimezoneRawOffsetById(this.timeZoneId),
            this.cityCode
        )
    }

    /**
     * The write order must match the Parcel constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeZoneName)
        parcel.writeString(timeZoneId)
        parcel.writeInt(timezoneOffset)
        parcel.writeString(cityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelables, so the name matters.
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
