/*
 * Encodes a delay as a two-byte little-endian count of 100 ms steps. The original seconds are kept
 * for JSON, equality and parceling, and the parcel constructor reads them back after the base id.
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

class DelayInstr : Instruction {

    override fun getParameters(): ByteArray {
        val buf = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
        // Seconds times 1000 gives milliseconds, and dividing by 100 gives steps, truncated toward
        // zero: 1.5 s becomes 15 and 0.25 s becomes 2. From 3276.8 s upward the step count exceeds
        // a short and wraps when narrowed, so 32768 becomes -32768.
        buf.putShort((delayInSecond * 1000 / 100.0).toInt().toShort())
        return buf.array()
    }

    val delayInSecond: Double

    constructor(delayInSecond: Double) : super(InstructionId.DELAY) {
        this.delayInSecond = delayInSecond
    }

    constructor(parcel: Parcel): super(parcel) {
        this.delayInSecond = parcel.readDouble()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
            .put(JSONKey.DELAY_IN_SECOND, delayInSecond)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DelayInstr

        if (delayInSecond != other.delayInSecond) return false

        return true
    }

    override fun hashCode(): Int {
        // Truncates to whole seconds, so 1.2 and 1.7 share a hash, while equal values still hash
        // equally as equals requires.
        return delayInSecond.toInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeDouble(delayInSecond)
    }

    companion object {

        @JvmField
        val CREATOR = DelayInstrCreator()

        class DelayInstrCreator : Parcelable.Creator<DelayInstr> {
            override fun createFromParcel(parcel: Parcel): DelayInstr = DelayInstr(parcel)

            override fun newArray(size: Int): Array<DelayInstr?> = arrayOfNulls(size)
        }
    }
}
