/*
 * Describes one microapp hand movement and converts it into a 3-byte command payload, a JSON log
 * object and a Parcel. getData packs direction, moving type and speed into one byte, followed by
 * the rotation as a little-endian short. The private Parcel constructor and writeToParcel must
 * handle the five fields in the same order, with the enums carried by their names.
 */
package com.solrerio.blesdk.model.microapp.animation

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.enumerate.Direction
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppHandId
import com.solrerio.blesdk.model.microapp.enumerate.MovingType
import com.solrerio.blesdk.model.microapp.enumerate.Speed
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class HandAnimation(
    val microAppHandId: MicroAppHandId,
    val direction: Direction,
    val movingType: MovingType,
    val speed: Speed,
    val rotation: Short) : JSONAbleObject(), Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; the rotation travels
     * as an Int and is narrowed back to a Short.
     */
    @Suppress("ConvertSecondaryConstructorToPrimary")
    private constructor(parcel: Parcel) : this(
        microAppHandId = MicroAppHandId.valueOf(parcel.readString()!!),
        direction = Direction.valueOf(parcel.readString()!!),
        movingType = MovingType.valueOf(parcel.readString()!!),
        speed = Speed.valueOf(parcel.readString()!!),
        rotation = parcel.readInt().toShort())

    fun getData(): ByteArray {
        // Three bytes: one packed byte plus two for the rotation; little-endian order puts the
        // rotation's low byte first.
        val byteBuffer = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
        // Direction, moving type and speed are packed into a single byte
        val animationPerformByte = ((direction.value.toInt() shl 6) or (movingType.value.toInt() shl 5) or 0 or speed.value.toInt()).toByte()
        byteBuffer.put(animationPerformByte)
        // A rotation of 300 (0x012C) is written as 0x2C and then 0x01.
        byteBuffer.putShort(rotation)
        return byteBuffer.array()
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

    /**
     * Folds in the same five fields that equals compares, so equal animations hash alike.
     */
    override fun hashCode(): Int {
        var result = microAppHandId.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + movingType.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + rotation
        return result
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(JSONKey.HAND_ID, microAppHandId.logName)
            .putJsonKey(JSONKey.DIRECTION, direction.logName)
            .putJsonKey(JSONKey.MOVING_TYPE, movingType.logName)
            .putJsonKey(JSONKey.SPEED, speed.logName)
            .putJsonKey(JSONKey.ROTATION, rotation)

    override fun describeContents(): Int = 0

    /**
     * This field order is the contract that the private Parcel constructor relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(microAppHandId.name)
        dest?.writeString(direction.name)
        dest?.writeString(movingType.name)
        dest?.writeString(speed.name)
        dest?.writeInt(rotation.toInt())
    }

    class HandAnimationCreator : Parcelable.Creator<HandAnimation> {
        override fun createFromParcel(source: Parcel): HandAnimation = HandAnimation(source)
        override fun newArray(size: Int): Array<HandAnimation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = HandAnimationCreator()
    }
}
