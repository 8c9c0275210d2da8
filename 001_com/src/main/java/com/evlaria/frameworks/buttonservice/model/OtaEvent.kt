/*
 * Carries the OTA progress value for one serial across processes as a Parcelable.
 */
package com.evlaria.frameworks.buttonservice.model

import android.os.Parcel
import android.os.Parcelable

data class OtaEvent(var serial: String, var process: Float) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, serial and then process; a null
     * serial becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serial)
        parcel.writeFloat(process)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtaEvent> {
        override fun createFromParcel(parcel: Parcel): OtaEvent {
            return OtaEvent(parcel)
        }

        override fun newArray(size: Int): Array<OtaEvent?> {
            return arrayOfNulls(size)
        }
    }
}
