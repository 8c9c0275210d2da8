/*
 * Wraps one byte of stream data as the parameter block, so data prepends a header whose length
 * field is 1. That byte is the only field, and JSON, equality, hashing and parceling all go
 * through it, with the parcel holding it right after the base id.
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

class StreamingInstr : Instruction {

    override fun getParameters(): ByteArray {
        val buf = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        // Written unchanged, so the header's length part is 1 shl 7 = 128 ORed with the id value.
        buf.put(streamData)
        return buf.array()
    }

    val streamData: Byte

    constructor(streamData: Byte) : super(InstructionId.STREAM) {
        this.streamData = streamData
    }

    constructor(parcel: Parcel): super(parcel) {
        // Reads the byte after super(parcel) has consumed the id name, in the same order
        // writeToParcel uses.
        streamData = parcel.readByte()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
            .put(JSONKey.STREAM_DATA, streamData)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamingInstr

        if (streamData != other.streamData) return false

        return true
    }

    override fun hashCode(): Int {
        // Sign-extends, so a stream byte of 0xFF hashes to -1.
        return streamData.toInt()
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        super.writeToParcel(parcel, flag)
        parcel?.writeByte(streamData)
    }

    companion object {

        @JvmField
        val CREATOR = StreamingInstrCreator()

        class StreamingInstrCreator : Parcelable.Creator<StreamingInstr> {
            override fun createFromParcel(parcel: Parcel): StreamingInstr = StreamingInstr(parcel)
            override fun newArray(size: Int): Array<StreamingInstr?> = arrayOfNulls(size)
        }
    }
}
