/*
 * Represents an instruction that makes the device vibrate with one VibePattern. It encodes the
 * pattern as a single parameter byte and serializes it to JSON and to a Parcel. Reading from a
 * Parcel takes the superclass fields first and then the pattern name, in the same order
 * writeToParcel writes them.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.model.microapp.enumerate.VibePattern
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class VibeInstr : Instruction {

    constructor(pattern: VibePattern) : super(InstructionId.VIBE) {
        this.pattern = pattern
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Reads the enum constant name written by writeToParcel, and valueOf throws
        // IllegalArgumentException if the name matches no VibePattern constant.
        pattern = VibePattern.valueOf(parcel.readString()!!)
    }

    private val pattern: VibePattern
    override fun getParameters(): ByteArray {
        // The parameter block is exactly the pattern's one value byte, so the little-endian
        // setting has no effect.
        val buffer: ByteBuffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(pattern.value)
        return buffer.array()
    }

    /**
     * Only the pattern is compared, and state held by the Instruction superclass is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as VibeInstr

        if (pattern != other.pattern) return false

        return true
    }

    override fun hashCode(): Int {
        return pattern.hashCode()
    }

    override fun toJSONObject(): JSONObject {
        return super.toJSONObject()
                .putJsonKey(JSONKey.VIBE_PATTERN, pattern.logName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeString(pattern.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VibeInstr> {
            override fun createFromParcel(parcel: Parcel): VibeInstr {
                return VibeInstr(parcel)
            }

            override fun newArray(size: Int): Array<VibeInstr?> {
                return arrayOfNulls(size)
            }
        }
    }
}
