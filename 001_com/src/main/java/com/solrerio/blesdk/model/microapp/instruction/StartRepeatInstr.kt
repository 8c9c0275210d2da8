/*
 * Marks the start of a repeated block with a one-byte repeat count that forms the whole parameter
 * block, so data is 3 bytes: the header, then the count. JSON adds the count, and the Parcel
 * carries it after the id name.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class StartRepeatInstr : Instruction {

    /**
     * Byte is signed: a count of 200 passed as 200.toByte() is stored as -56 but still sent as
     * 0xC8.
     */
    private val times: Byte

    constructor(times: Byte) : super(InstructionId.START_REPEAT) {
        this.times = times
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StartRepeatInstr

        if (times != other.times) return false

        return true
    }

    override val parameters: ByteArray
        get() {
            val buffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put(times)
            return buffer.array()
        }

    override fun hashCode(): Int {
        // Sign-extended, so counts above 127 hash to negative values.
        return times.toInt()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
            .putJsonKey(JSONKey.TIMES, times)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeByte(times)
    }

    class Creator : Parcelable.Creator<StartRepeatInstr> {

        override fun createFromParcel(parcel: Parcel): StartRepeatInstr = fromParcel(parcel)

        override fun newArray(size: Int): Array<StartRepeatInstr?> = arrayOfNulls(size)

        fun fromParcel(parcel: Parcel): StartRepeatInstr {
            return StartRepeatInstr(parcel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * Reads the count after super has read the id name, matching the order of writeToParcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        times = parcel.readByte()
    }
}
