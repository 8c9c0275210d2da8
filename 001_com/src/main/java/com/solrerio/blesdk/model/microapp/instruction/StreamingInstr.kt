/*
 * Carries a single stream byte as its whole parameter block, giving 3 bytes of data together with
 * the 2-byte header. Equality and hash use only that byte, since the class check already fixes the
 * id; JSON adds it, and the Parcel writes it after the id name.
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

class StreamingInstr : Instruction {

    private val streamData: Byte

    constructor(streamData: Byte) : super(InstructionId.STREAM) {
        this.streamData = streamData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamingInstr

        if (streamData != other.streamData) return false

        return true
    }

    override val parameters: ByteArray
        get() {
            // Little-endian order has no effect on a single byte.
            val buffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put(streamData)

            return buffer.array()
        }

    override fun hashCode(): Int {
        return streamData.toInt()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
            .putJsonKey(JSONKey.STREAM_DATA, streamData)
    }

    /**
     * Write order must match the private Parcel constructor: super writes the id name, then the
     * byte follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeByte(streamData)
    }

    class Creator : Parcelable.Creator<StreamingInstr> {

        override fun createFromParcel(parcel: Parcel): StreamingInstr = fromParcel(parcel)

        override fun newArray(size: Int): Array<StreamingInstr?> = arrayOfNulls(size)

        fun fromParcel(parcel: Parcel): StreamingInstr {
            return StreamingInstr(parcel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        streamData = parcel.readByte()
    }
}
