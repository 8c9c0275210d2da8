/*
 * Builds a hand-animation instruction from an array of HandAnimation entries and serializes it
 * three ways: as a parameter block for the base framing, as JSON listing each animation, and as a
 * Parcel holding the id name followed by the typed array. The animation type byte is fixed for
 * every instance and is not parcelled, so only the array travels and takes part in equality.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.animation.HandAnimation
import com.solrerio.blesdk.model.microapp.enumerate.AnimationType
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.experimental.or
import org.json.JSONArray
import org.json.JSONObject

class AnimationInstr : Instruction {

    private var animations: Array<HandAnimation> = emptyArray()

    constructor(animations: Array<HandAnimation>) : super(InstructionId.ANIMATION) {
        this.animations = animations
    }

    override fun describeContents() = 0

    /**
     * Same class implies same id, so only the arrays are compared, element by element through
     * HandAnimation.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnimationInstr

        if (!Arrays.equals(animations, other.animations)) return false

        return true
    }

    /**
     * Layout is the type byte, the combined hand-id byte, then each animation's data. The
     * allocation assumes 3 bytes per animation, and ByteBuffer.put throws BufferOverflowException
     * if any data is longer. Two animations with hand ids 0x01 and 0x04 give 8 bytes with byte 1
     * set to 0x05; an empty array gives just the 2 leading bytes with ids 0.
     */
    override val parameters: ByteArray
        get() {
            val buffer = ByteBuffer.allocate(animations.size * 3 + 2).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put(animationType.id)
            // Second byte holds the combined hand ids, filled in after the loop
            var ids = 0.toByte()
            buffer.put(ids)
            animations.forEach {
                ids = ids or it.microAppHandId.value
                buffer.put(it.data)
            }
            // The absolute put overwrites the placeholder without moving the buffer position.
            buffer.put(1, ids)

            return buffer.array()
        }

    override fun hashCode(): Int {
        return Arrays.hashCode(animations)
    }

    override fun toJSONObject(): JSONObject {
        val animationsJsonArr = JSONArray()
        animations.forEach {
            animationsJsonArr.put(it.toJSONObject())
        }
        return super.toJSONObject()
            .putJsonKey(JSONKey.ANIMATIONS, animationsJsonArr)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeTypedArray(animations, flags)
    }

    class Creator : Parcelable.Creator<AnimationInstr> {

        override fun createFromParcel(parcel: Parcel): AnimationInstr = fromParcel(parcel)

        override fun newArray(size: Int): Array<AnimationInstr?> = arrayOfNulls(size)

        fun fromParcel(parcel: Parcel): AnimationInstr {
            return AnimationInstr(parcel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        animations = parcel.createTypedArray(HandAnimation.CREATOR)!!
    }

    private val animationType = AnimationType.SIMPLE_MOVEMENT //default
}
