/*
 * Wraps a delay in seconds as an instruction whose parameter block is a 2-byte little-endian count
 * of 100 ms units, while JSON and the Parcel keep the original double, written after the id name.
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

class DelayInstr : Instruction {

    private val delayInSecond: Double

    constructor(delayInSecond: Double) : super(InstructionId.DELAY) {
        this.delayInSecond = delayInSecond
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DelayInstr

        if (delayInSecond != other.delayInSecond) return false

        return true
    }

    override val parameters: ByteArray
        get() {
            // 1.5 s gives 15, sent as 0x0F 0x00; toInt truncates toward zero, so 0.25 s gives 2,
            // and toShort keeps only the low 16 bits, so counts above 32767 wrap to negative
            // values.
            val buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
            // Delay is sent in units of 100 ms
            buffer.putShort(((delayInSecond * 1000) / 100.0).toInt().toShort())

            return buffer.array()
        }

    /**
     * Uses truncated seconds, so 1.2 and 1.8 share a hash; equal delays still hash alike.
     */
    override fun hashCode(): Int {
        return delayInSecond.toInt()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
            .putJsonKey(JSONKey.DELAY_IN_SECOND, delayInSecond)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeDouble(delayInSecond)
    }

    class Creator : Parcelable.Creator<DelayInstr> {

        override fun createFromParcel(parcel: Parcel): DelayInstr = fromParcel(parcel)

        override fun newArray(size: Int): Array<DelayInstr?> = arrayOfNulls(size)

        fun fromParcel(parcel: Parcel): DelayInstr {
            return DelayInstr(parcel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * Reads the double in the order writeToParcel wrote it, after super has consumed the id name.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        delayInSecond = parcel.readDouble()
    }
}
