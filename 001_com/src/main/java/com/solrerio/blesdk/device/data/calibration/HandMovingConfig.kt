/*
 * Describes one hand movement and turns it into three forms: a five-byte little-endian payload
 * through data, a JSON object built from the enums' lowercase names, and a Parcel holding the enum
 * names and the degree. The private Parcel constructor reads the fields back in the same order
 * that writeToParcel writes them, so the two must change together. equals and hashCode use the
 * same four fields, so equal configs hash alike.
 */
package com.solrerio.blesdk.device.data.calibration

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Configuration used to describe a hand's movement.
 *
 * @property handId Hand to move.
 * @property degree Magnitude of the movement, in degrees.
 * @property movingDirection Direction in which the hand will move.
 * @property movingSpeed Speed at which the hand will move.
 */
class HandMovingConfig(
    val handId: HandId,
    val degree: Int,
    val movingDirection: HandMovingDirection,
    val movingSpeed: HandMovingSpeed
) : JSONAbleObject(), Parcelable {

    /**
     * Packs the hand id, then degree as a little-endian 16-bit value, then the direction and speed
     * ids. For HOUR, 90, CLOCKWISE and FULL the bytes are 01 5A 00 01 01. toShort keeps only the
     * low 16 bits of degree.
     */
    internal val data: ByteArray
        get() {
            return ByteBuffer.allocate(DATA_LENGTH)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(handId.id)
                .putShort(degree.toShort())
                .put(movingDirection.id)
                .put(movingSpeed.id)
                .array()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HandMovingConfig

        if (handId != other.handId) return false
        if (degree != other.degree) return false
        if (movingDirection != other.movingDirection) return false
        if (movingSpeed != other.movingSpeed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = handId.hashCode()
        result = 31 * result + degree
        result = 31 * result + movingDirection.hashCode()
        result = 31 * result + movingSpeed.hashCode()
        return result
    }

    /**
     * The values are the enums' lowercase logName strings, not their constant names or byte ids.
     */
    override fun toJSONObject(): JSONObject {
        return JsonUtils.put(
            JsonUtils.put(
                JsonUtils.put(
                    JsonUtils.put(JSONObject(), JSONKey.HAND_ID, handId.logName),
                    JSONKey.DEGREE, degree
                ),
                JSONKey.DIRECTION, movingDirection.logName
            ),
            JSONKey.SPEED, movingSpeed.logName
        )
    }

    /**
     * Enums travel as their name strings, which valueOf in the private constructor maps back to
     * constants. The write order here must match the read order there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(handId.name)
        dest?.writeInt(degree)
        dest?.writeString(movingDirection.name)
        dest?.writeString(movingSpeed.name)
    }

    private constructor(source: Parcel) : this(
        HandId.valueOf(source.readString()!!),
        source.readInt(),
        HandMovingDirection.valueOf(source.readString()!!),
        HandMovingSpeed.valueOf(source.readString()!!)
    )

    companion object {
        //handId + degree + moving direction + moving speed in byte
        const val DATA_LENGTH = 5

        @JvmField
        val CREATOR = object : Parcelable.Creator<HandMovingConfig> {
            override fun createFromParcel(source: Parcel) = HandMovingConfig(source)
            override fun newArray(size: Int) = arrayOfNulls<HandMovingConfig>(size)
        }
    }
}
