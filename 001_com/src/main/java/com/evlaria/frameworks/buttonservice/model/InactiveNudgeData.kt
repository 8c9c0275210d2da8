package com.evlaria.frameworks.buttonservice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The move reminder of a user profile: the daily window (hour and minute of start and stop), the
 * minutes between reminders and whether it is on.
 */
class InactiveNudgeData(
    val startHour: Byte,
    val startMinute: Byte,
    val stopHour: Byte,
    val stopMinute: Byte,
    val repeatInterval: Short,
    val isEnable: Boolean
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readByte(), parcel.readByte(), parcel.readByte(), parcel.readByte(),
        parcel.readInt().toShort(), parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(startHour)
        parcel.writeByte(startMinute)
        parcel.writeByte(stopHour)
        parcel.writeByte(stopMinute)
        parcel.writeInt(repeatInterval.toInt())
        parcel.writeByte(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InactiveNudgeData> = object : Parcelable.Creator<InactiveNudgeData> {
            override fun createFromParcel(parcel: Parcel): InactiveNudgeData = InactiveNudgeData(parcel)
            override fun newArray(size: Int): Array<InactiveNudgeData?> = arrayOfNulls(size)
        }
    }
}
