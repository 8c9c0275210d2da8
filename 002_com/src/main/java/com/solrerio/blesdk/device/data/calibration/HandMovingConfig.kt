/*
 * Describes one hand move (which hand, how many degrees, which direction, at what speed) and
 * carries it three ways: as a packed little-endian byte array, as a JSON object of lowercase
 * names, and as a Parcel. The array holds the hand id byte, then the degree as a 16-bit short,
 * then the direction and speed id bytes. The Parcel holds enum constant names, and the nested
 * creator reads them back in the same order with valueOf.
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

class HandMovingConfig constructor(
    val handId: HandId,
    val degree: Int,
    val movingDirection: HandMovingDirection,
    val movingSpeed: HandMovingSpeed
) : JSONAbleObject(), Parcelable {

    /**
     * For HOUR, 90, CLOCKWISE, FULL the bytes are 01 5A 00 01 01. toShort keeps only 16 bits, so
     * 65626 would pack the same as 90.
     */
    internal val data: ByteArray
        get() {
            return ByteBuffer.allocate(HandMovingConfig.DATA_LENGTH)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(this.handId.id)
                .putShort(this.degree.toShort())
                .put(this.movingDirection.id)
                .put(this.movingSpeed.id)
                .array()
        }

    /**
     * Each inner put's result is the object for the next put, so the keys are added in the order
     * hand, degree, direction, speed.
     */
    override fun toJSONObject(): JSONObject {
        return JsonUtils.put(
            JsonUtils.put(
                JsonUtils.put(
                    JsonUtils.put(JSONObject(), JSONKey.HAND_ID, this.handId.logName),
                    JSONKey.DEGREE, this.degree
                ),
                JSONKey.DIRECTION, this.movingDirection.logName
            ),
            JSONKey.SPEED, this.movingSpeed.logName
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        if (this.handId != (other as HandMovingConfig).handId) {
            return false
        }
        if (this.degree != other.degree) {
            return false
        }
        return if (this.movingDirection != other.movingDirection) {
            false
        } else this.movingSpeed == other.movingSpeed
    }

    /**
     * Uses the same four fields equals compares, so equal configs hash equally.
     */
    override fun hashCode(): Int {
        var result = this.handId.hashCode()
        result = 31 * result + this.degree
        result = 31 * result + this.movingDirection.hashCode()
        return 31 * result + this.movingSpeed.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel: hand name, degree, direction name, speed name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(this.handId.name)
        dest?.writeInt(this.degree)
        dest?.writeString(this.movingDirection.name)
        dest?.writeString(this.movingSpeed.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HandMovingConfig> = HandMovingConfigCreator()
        /**
         * One byte for the hand id, two for the degree short, one each for direction and speed.
         */
        const val DATA_LENGTH = 5
    }

    class HandMovingConfigCreator : Parcelable.Creator<HandMovingConfig> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, and !!
         * throws on a null string.
         */
        override fun createFromParcel(`in`: Parcel): HandMovingConfig {
            return HandMovingConfig(
                HandId.valueOf(`in`.readString()!!),
                `in`.readInt(),
                HandMovingDirection.valueOf(`in`.readString()!!),
                HandMovingSpeed.valueOf(`in`.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<HandMovingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
