/*
 * Builds the parameter block for an animation instruction. The block holds one byte for the fixed
 * animation type, then one byte merging every animation's hand id, then each animation's own data
 * bytes. The animation array is the only state. It goes to JSON as a list of each animation's
 * JSON, and to a parcel after the base id, where the parcel constructor reads it back in the same
 * order.
 */
package com.solrerio.blesdk.model.microapp.instruction

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.microapp.animation.HandAnimation
import com.solrerio.blesdk.model.microapp.enumerate.AnimationType
import com.solrerio.blesdk.model.microapp.enumerate.InstructionId
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.experimental.or
import org.json.JSONArray
import org.json.JSONObject

class AnimationInstr : Instruction {

    private val animationType = AnimationType.SIMPLE_MOVEMENT

    var animations: Array<HandAnimation> = emptyArray()

    override fun getParameters(): ByteArray {
        // Sized for three data bytes per animation, so two animations give 2 + 6 = 8 bytes. A
        // longer data array makes put throw BufferOverflowException, and a shorter one leaves zero
        // bytes at the end.
        val buf =
            ByteBuffer.allocate(2 + animations.size * 3).order(ByteOrder.LITTLE_ENDIAN)
        buf.put(animationType.id)
        var numberOfHand: Byte = 0x0
        // placeholder at index 1, overwritten with the combined hand ids after the loop
        buf.put(numberOfHand)
        for (animation  in animations) {
            // Bitwise OR, so a hand id repeated across animations adds nothing new. An empty array
            // leaves this byte at zero.
            numberOfHand = numberOfHand or animation.microAppHandId.value
            buf.put(animation.data)
        }
        buf.put(1, numberOfHand)
        return buf.array()
    }

    constructor(animations: Array<HandAnimation>): super(InstructionId.ANIMATION) {
        this.animations = animations
    }

    constructor(parcel: Parcel): super(parcel) {
        // Throws if the parcel holds null where the animations array was written.
        animations = parcel.createTypedArray(HandAnimation.CREATOR)!!
    }

    override fun toJSONObject(): JSONObject {
        val jsonAnimations = JSONArray()
        for (animation in animations) {
            jsonAnimations.put(animation.toJSONObject())
        }
        return super.toJSONObject()
            .put(JSONKey.ANIMATIONS, jsonAnimations)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnimationInstr

        // Compares element by element with HandAnimation.equals, and hashCode below hashes the
        // same elements, so equal instructions hash equally.
        if (!Arrays.equals(animations, other.animations)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(animations)
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        super.writeToParcel(parcel, flag)
        parcel?.writeTypedArray(animations, flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = AnimationInstrCreator()

        class AnimationInstrCreator : Parcelable.Creator<AnimationInstr> {
            override fun createFromParcel(parcel: Parcel) = AnimationInstr(parcel)

            override fun newArray(size: Int): Array<AnimationInstr?> = arrayOfNulls(size)
        }
    }
}
