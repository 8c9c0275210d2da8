/*
 * Wraps one HIDCode as an HID instruction. getParameters encodes it for sending, while
 * writeToParcel and the parcel constructor carry it across a Parcel: the base class fields first,
 * then the code's enum name.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.enumerate.HIDCode
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Instruction that sends one HID code: the code's type byte, then its value as a little-endian
 * short.
 */
class HIDInstr : Instruction {

    override fun getParameters(): ByteArray {
        // Three bytes fit exactly, one for the type and two for the short; for example, type 5 and
        // value 0x0102 yield 05 02 01.
        val buf = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
        buf.put(hidCode.type.value)
        buf.putShort(hidCode.value)
        return buf.array()
    }

    val hidCode: HIDCode

    constructor(hidCode: HIDCode) : super(InstructionId.HID) {
        this.hidCode = hidCode
    }

    constructor(parcel: Parcel) : super(parcel) {
        // This read must follow super(parcel) to match the order in writeToParcel, and a name
        // unknown to HIDCode makes valueOf throw.
        hidCode = HIDCode.valueOf(parcel.readString()!!)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HIDInstr

        return hidCode == other.hidCode
    }

    override fun hashCode(): Int {
        return hidCode.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        super.writeToParcel(parcel, flag)
        parcel.writeString(hidCode.name)
    }

    companion object {

        @JvmField
        val CREATOR = HIDInstrCreator()

        class HIDInstrCreator : Parcelable.Creator<HIDInstr> {
            override fun createFromParcel(parcel: Parcel): HIDInstr = HIDInstr(parcel)
            override fun newArray(size: Int): Array<HIDInstr?> = arrayOfNulls(size)
        }
    }
}
