/*
 * Describes one hand movement as an immutable value and converts it to three forms: a 3-byte
 * little-endian payload from `data`, a JSON object keyed by `JSONKey` constants holding the enums'
 * log names, and an Android parcel. The parcel stores the enum constant names as strings and the
 * rotation as an Int, and the private constructor reads them back in the same order, so both sides
 * must change together. `equals` and `hashCode` cover all five constructor values.
 */
package com.solrerio.blesdk.model.microapp.animation

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.enumerate.Direction
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppHandId
import com.solrerio.blesdk.model.microapp.enumerate.MovingType
import com.solrerio.blesdk.model.microapp.enumerate.Speed
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class HandAnimation constructor(
    val microAppHandId: MicroAppHandId,
    val direction: Direction,
    val movingType: MovingType,
    val speed: Speed,
    val rotation: Short
) : JSONAbleObject(), Parcelable {

    /**
     * Rebuilt on each access: byte 0 is the control byte and bytes 1 and 2 are `rotation` in
     * little-endian order. For example, if direction, moving type and speed had values 1, 0 and 2,
     * the control byte would be 64 or 0 or 2 = 0x42, and a rotation of 300 (0x012C) would give
     * [0x42, 0x2C, 0x01]. A speed value of 32 or more would share bits with the moving type.
     */
    val data: ByteArray
        get() {
            var status: Int = 0

            // Control byte: direction at bit 6, moving type at bit 5, speed in the low bits
            val animationController =
                direction.value.toInt() shl 6 or (movingType.value.toInt() shl 5) or 0 or speed.value.toInt()

            status = status or animationController.toInt()

            return ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(status.toByte())
                .putShort(rotation)
                .array()
        }

    override fun toJSONObject(): JSONObject =
        JsonUtils.put(
            JsonUtils.put(
                JsonUtils.put(
                    JsonUtils.put(
                        JsonUtils.put(
                            JSONObject(),
                            JSONKey.HAND_ID,
                            microAppHandId.logName
                        ),
                        JSONKey.DIRECTION,
                        direction.logName
                    ),
                    JSONKey.MOVING_TYPE,
                    movingType.logName
                ),
                JSONKey.SPEED, speed.logName
            ),
            JSONKey.ROTATION, rotation
        )

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in the private parcel constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.run {
            writeString(microAppHandId.name)
            writeString(direction.name)
            writeString(movingType.name)
            writeString(speed.name)
            // Widened to Int here; the reader narrows it back with toShort, so every Short value
            // round-trips unchanged.
            writeInt(rotation.toInt())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HandAnimation

        if (microAppHandId != other.microAppHandId) return false
        if (direction != other.direction) return false
        if (movingType != other.movingType) return false
        if (speed != other.speed) return false
        if (rotation != other.rotation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = microAppHandId.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + movingType.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + rotation
        return result
    }

    companion object {
        @JvmField
        val CREATOR: ParcelCreator = ParcelCreator()
    }

    /**
     * Reads the four enum names in write order; `valueOf` throws if a name matches no constant,
     * and `!!` throws on a null string.
     */
    private constructor(parcel: Parcel) : this(
        microAppHandId = MicroAppHandId.valueOf(parcel.readString()!!),
        direction = Direction.valueOf(parcel.readString()!!),
        movingType = MovingType.valueOf(parcel.readString()!!),
        speed = Speed.valueOf(parcel.readString()!!),
        rotation = parcel.readInt().toShort()
    )

    class ParcelCreator : Parcelable.Creator<HandAnimation> {
        override fun createFromParcel(parcel: Parcel): HandAnimation {
            return HandAnimation(parcel)
        }

        override fun newArray(size: Int): Array<HandAnimation?> {
            return arrayOfNulls(size)
        }
    }
}
