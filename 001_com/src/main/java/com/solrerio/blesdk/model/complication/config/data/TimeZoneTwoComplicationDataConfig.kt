/*
 * Sets up a second-time-zone complication from a location label and a UTC offset in minutes. It
 * always carries the SECOND_TIMEZONE id. In a Parcel the base id comes first, then the location
 * and the offset. The base CREATOR rewinds to that id and hands the Parcel to this class's
 * creator, which reads all three in order.
 */
package com.solrerio.blesdk.model.complication.config.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class TimeZoneTwoComplicationDataConfig : ComplicationDataConfig {

    val location: String
    val utcOffsetInMinutes: Int

    constructor(location: String,
                utcOffsetInMinutes: Int) : super(ComplicationDataConfigId.SECOND_TIMEZONE) {
        this.location = location
        this.utcOffsetInMinutes = utcOffsetInMinutes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        // Also requires matching ids through the base class.
        if (!super.equals(other)) return false

        other as TimeZoneTwoComplicationDataConfig

        if (location != other.location) return false
        if (utcOffsetInMinutes != other.utcOffsetInMinutes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + utcOffsetInMinutes
        return result
    }

    /**
     * The JSON holds only the short keys "loc" and "utc" and leaves out the id. For example, an
     * offset of 330 is written as "utc": 330.
     */
    override fun toJSONObject(): JSONObject = JSONObject()
            .put("loc", location)
            .put("utc", utcOffsetInMinutes)

    override fun describeContents(): Int = 0

    /**
     * The Parcel layout is the id int from super, then the location string, then the offset int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(location)
        dest?.writeInt(utcOffsetInMinutes)
    }

    companion object {
        @JvmField
        val CREATOR = TimeZoneTwoComplicationDataConfigCreator()
    }

    class TimeZoneTwoComplicationDataConfigCreator : Parcelable.Creator<TimeZoneTwoComplicationDataConfig> {
        override fun createFromParcel(parcel: Parcel): TimeZoneTwoComplicationDataConfig {
            return TimeZoneTwoComplicationDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<TimeZoneTwoComplicationDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * super(parcel) reads the id first. The location must then be non-null, or the !! operator
     * throws NullPointerException.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        location = parcel.readString()!!
        utcOffsetInMinutes = parcel.readInt()
    }

}
