/*
 * Base for micro-app instructions: each subclass supplies a parameter block, and data prefixes it
 * with a 2-byte header packing the id and the block length. Parcels start with the enum name of
 * the id; Creator peeks at that name, rewinds, and hands the parcel to the matching subclass
 * creator, whose constructor rereads the name through the protected Parcel constructor. JSON
 * starts with the id's log name, and subclasses append their own keys.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

abstract class Instruction(private val id: InstructionId) : JSONAbleObject(), Parcelable {

    /**
     * valueOf throws IllegalArgumentException for an unknown name, and a null string fails the !!
     * check.
     */
    protected constructor(parcel: Parcel) : this(InstructionId.valueOf(parcel.readString()!!))

    override fun describeContents() = 0

    /**
     * Compares ids only; the subclasses shown override this with their own fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Instruction

        if (id != other.id) return false

        return true
    }

    val data: ByteArray
        get() {
            // Calls the parameters getter three times, each building a fresh array. A 1-byte block
            // gives a header of the id value ORed with 0x0080, written low byte first, for 3 bytes
            // in total.
            val buffer = ByteBuffer.allocate(parameters.size + 2).order(ByteOrder.LITTLE_ENDIAN)
            // Header: parameter length shifted left by 7 bits, combined with the instruction id
            buffer.putShort((id.value.toInt() or (parameters.size shl 7)).toShort())
            buffer.put(parameters)
            return buffer.array()
        }

    internal abstract val parameters: ByteArray

    override fun hashCode(): Int = id.hashCode()

    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .putJsonKey(JSONKey.INSTRUCTION_ID, id.logName)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(id.name)
    }

    class Creator : Parcelable.Creator<Instruction> {

        override fun createFromParcel(parcel: Parcel): Instruction = fromParcel(parcel)

        override fun newArray(size: Int): Array<Instruction?> = arrayOfNulls(size)

        fun fromParcel(parcel: Parcel): Instruction {
            val start = parcel.dataPosition()
            val id = InstructionId.valueOf(parcel.readString()!!)
            // Rewind so the concrete instruction reads its id again
            parcel.setDataPosition(start)

            // The when is exhaustive over InstructionId, so adding a constant will not compile
            // without a branch here.
            return when (id) {
                InstructionId.ANIMATION -> AnimationInstr.CREATOR.fromParcel(parcel)
                InstructionId.CLOSE -> CloseInstr.CREATOR.createFromParcel(parcel)
                InstructionId.SWITCH_ACTIVITY -> SwitchActivityInstr.CREATOR.fromParcel(parcel)
                InstructionId.START_CRITICAL -> StartCriticalInstr.CREATOR.createFromParcel(parcel)
                InstructionId.END_CRITICAL -> EndCriticalInstr.CREATOR.createFromParcel(parcel)
                InstructionId.REMAP -> RemapInstr.CREATOR.createFromParcel(parcel)
                InstructionId.START_REPEAT -> StartRepeatInstr.CREATOR.fromParcel(parcel)
                InstructionId.END_REPEAT -> EndRepeatInstr.CREATOR.createFromParcel(parcel)
                InstructionId.DELAY -> DelayInstr.CREATOR.fromParcel(parcel)
                InstructionId.VIBE -> VibeInstr.CREATOR.createFromParcel(parcel)
                InstructionId.STREAM -> StreamingInstr.CREATOR.fromParcel(parcel)
                InstructionId.HID -> HIDInstr.CREATOR.fromParcel(parcel)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
