/*
 * Carries a single repeat-count byte as its whole parameter block, so data yields a header of 1
 * shl 7 ORed with the id, followed by that byte. The count is parceled after the base id and read
 * back in that order, and it is also the only input to JSON, equality and hashing.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class StartRepeatInstr : Instruction {

    /**
     * Signed Byte, so a count of 200 narrowed with toByte is held as -56 but still goes out as the
     * raw byte 0xC8.
     */
    val times: Byte

    override fun getParameters(): ByteArray {
        val buf = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        buf.put(times)
        return buf.array()
    }

    constructor(times: Byte) : super(InstructionId.START_REPEAT) {
        this.times = times
    }

    constructor(parcel: Parcel): super(parcel) {
        times = parcel.readByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StartRepeatInstr

        if (times != other.times) return false

        return true
    }

    override fun hashCode(): Int {
        return times.toInt()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
            .put(JSONKey.TIMES, times)
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        super.writeToParcel(parcel, flag)
        // Must come after super.writeToParcel, because the parcel constructor reads the id through
        // super(parcel) before reading this byte.
        parcel?.writeByte(times)
    }

    companion object {

        @JvmField
        val CREATOR = StartRepeatInstrCreator()

        class StartRepeatInstrCreator : Parcelable.Creator<StartRepeatInstr> {
            override fun createFromParcel(parcel: Parcel): StartRepeatInstr = StartRepeatInstr(parcel)

            override fun newArray(size: Int): Array<StartRepeatInstr?> = arrayOfNulls(size)
        }
    }

}
