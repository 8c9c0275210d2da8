/*
 * Base for micro-app instructions. Each subclass supplies its parameter bytes through
 * getParameters, and data prefixes them with a two-byte little-endian header that packs parameter
 * length and instruction id. Parceling writes the id's enum name first, and every subclass parcel
 * constructor reads it back through super(parcel) before its own fields. For that reason the
 * shared CREATOR peeks at the name, rewinds, and hands the parcel to the matching subclass
 * creator.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

abstract class Instruction(val id: InstructionId) : JSONAbleObject(), Parcelable {

    /**
     * The header short is the parameter length shifted left by 7, ORed with the id value; two
     * parameter bytes give 2 shl 7 = 0x100, so the header bytes are the id, then 0x01.
     * getParameters runs three times here, so it must return the same length each time.
     */
    val data: ByteArray
        get() {
            val buf =
                ByteBuffer.allocate(2 + getParameters().size).order(ByteOrder.LITTLE_ENDIAN)
            buf.putShort((((getParameters().size) shl 7) or id.value.toInt()).toShort())
            buf.put(getParameters())
            return buf.array()
        }

    internal abstract fun getParameters(): ByteArray
    override fun toJSONObject(): JSONObject {
        return JSONObject().put(JSONKey.INSTRUCTION_ID, id.logName)
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel?.writeString(id.name)
    }

    /**
     * A null string throws on !!, and a name that matches no InstructionId makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(InstructionId.valueOf(parcel.readString()!!))

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Instruction

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {

        @JvmField
        val CREATOR = InstructionCreator()

        class InstructionCreator : Parcelable.Creator<Instruction> {
            override fun createFromParcel(parcel: Parcel): Instruction {
                val start = parcel.dataPosition()
                val id = InstructionId.valueOf(parcel.readString()!!)
                // Rewinds to where the instruction starts so the chosen subclass reads the id again
                // through super(parcel).
                parcel.setDataPosition(start)
                // Used as an expression, this when must cover every InstructionId, so adding an id
                // forces a new branch here.
                return when (id) {
                    InstructionId.ANIMATION -> AnimationInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.CLOSE -> CloseInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.SWITCH_ACTIVITY -> SwitchActivityInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.START_CRITICAL -> StartCriticalInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.END_CRITICAL -> EndCriticalInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.REMAP -> RemapInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.START_REPEAT -> StartRepeatInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.END_REPEAT -> EndRepeatInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.DELAY -> DelayInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.VIBE -> VibeInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.STREAM -> StreamingInstr.CREATOR.createFromParcel(parcel)
                    InstructionId.HID -> HIDInstr.CREATOR.createFromParcel(parcel)
                }
            }

            override fun newArray(size: Int): Array<Instruction?> = arrayOfNulls(size)
        }
    }
}
