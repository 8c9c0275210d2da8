/*
 * Describes a complication config tagged SECOND_TIMEZONE that carries a location label and a UTC
 * offset in minutes. Its parcel layout is the base id int, then location, then offset. Both
 * writeToParcel and the parcel constructor go through super first, so reads line up with writes.
 * Equality and hashing extend the base's id check with both fields. The JSON form has only the loc
 * and utc keys and leaves out the id.
 */
package com.solrerio.blesdk.model.complication.config.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class TimeZoneTwoComplicationDataConfig :
    ComplicationDataConfig {

    @JvmField val location: String
    @JvmField val utcOffsetInMinutes: Int
    /**
     * Expects the parcel to be positioned at the id int, which ComplicationDataConfigCreator
     * ensures by rewinding before it delegates here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        location = parcel.readString()!!
        utcOffsetInMinutes = parcel.readInt()
    }

    constructor(location: String, utcOffsetInMinutes: Int) :
            super(ComplicationDataConfigId.SECOND_TIMEZONE) {
        this.location = location
        this.utcOffsetInMinutes = utcOffsetInMinutes
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base check adds the id comparison on top of the class check above.
        if (!super.equals(other)) return false

        other as TimeZoneTwoComplicationDataConfig

        if (location != other.location) return false
        if (utcOffsetInMinutes != other.utcOffsetInMinutes) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the base hash, location and offset with multiplier 31 so that configs equal under
        // equals hash alike. For example, base hash h, location hash l and offset 330 give
        // (h*31+l)*31+330, which wraps on overflow.
        return (super.hashCode() * 31 + location.hashCode()) * 31 + utcOffsetInMinutes
    }

    override fun toJSONObject(): JSONObject = JSONObject()
        .put("loc", location).put("utc", utcOffsetInMinutes)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The super call writes the id first, because both creators expect that int at the start.
        super.writeToParcel(parcel, flags)
        parcel?.writeString(location)
        parcel?.writeInt(utcOffsetInMinutes)
    }

    class TimeZoneTwoComplicationDataConfigCreator : Parcelable.Creator<TimeZoneTwoComplicationDataConfig> {
        override fun createFromParcel(parcel: Parcel): TimeZoneTwoComplicationDataConfig {
            return TimeZoneTwoComplicationDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<TimeZoneTwoComplicationDataConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR = TimeZoneTwoComplicationDataConfigCreator()
    }
}
