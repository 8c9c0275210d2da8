/*
 * Holds target angles for three hands and a duration, and rejects out-of-range values as soon as
 * an instance is built. It packs them into the 8-byte payload that NotificationFilter sends as its
 * HAND_MOVING entry. The init block runs validation on every construction path, including the
 * Parcel constructor, so a restored instance with bad values throws just like a new one. JSON
 * output and Parcel writing simply carry the four values.
 */
package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import org.json.JSONObject

class NotificationHandMovingConfig @Throws(IllegalArgumentException::class) constructor(
        val hourDegree: Short,
        val minuteDegree: Short,
        val subeyeDegree: Short,
        val durationInMs: Int
) : JSONAbleObject(), Parcelable {

    companion object {

        @Keep
        const val MINIMUM_DEGREE: Short = 0

        @Keep
        const val MAXIMUM_DEGREE: Short = 359

        /**
         * Together with HAND_DEGREE_NO_MOVE, this is one of the only two values outside 0..359
         * that validation accepts for an angle.
         */
        @Keep
        const val HAND_DEGREE_DEVICE_DEFAULT_POSITION: Short = -1

        @Keep
        const val HAND_DEGREE_NO_MOVE: Short = -2

        @JvmField
        val CREATOR: Creator = Creator()

        @Keep
        const val MINIMUM_DURATION_IN_MS = 1000

        @Keep
        const val MAXIMUM_DURATION_IN_MS = 60000

        internal const val DATA_LENGTH = 8
    }

    /**
     * Each value was written as an Int and is narrowed back here in the same order: hour, minute,
     * subeye, duration.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt().toShort(), parcel.readInt().toShort(), parcel.readInt().toShort(), parcel.readInt())

    init {
        validateDegreesAndDuration()
    }

    @Throws(IllegalArgumentException::class)
    private fun validateDegreesAndDuration() {
        // The range is inclusive, so -1, -2 and 0..359 pass. A value of 360 or -3 makes require
        // throw IllegalArgumentException with the message below.
        if (hourDegree != HAND_DEGREE_NO_MOVE && hourDegree != HAND_DEGREE_DEVICE_DEFAULT_POSITION) {
            require(hourDegree in MINIMUM_DEGREE..MAXIMUM_DEGREE) {
                "hourDegree ($hourDegree) must be equal to ${HAND_DEGREE_NO_MOVE} or $HAND_DEGREE_DEVICE_DEFAULT_POSITION or in range[$MINIMUM_DEGREE, $MAXIMUM_DEGREE]."
            }
        }
        if (minuteDegree != HAND_DEGREE_NO_MOVE && minuteDegree != HAND_DEGREE_DEVICE_DEFAULT_POSITION) {
            require(minuteDegree in MINIMUM_DEGREE..MAXIMUM_DEGREE) {
                "minuteDegree ($minuteDegree) must be equal to ${HAND_DEGREE_NO_MOVE} or $HAND_DEGREE_DEVICE_DEFAULT_POSITION or in range[$MINIMUM_DEGREE, $MAXIMUM_DEGREE]."
            }
        }
        if (subeyeDegree != HAND_DEGREE_NO_MOVE && subeyeDegree != HAND_DEGREE_DEVICE_DEFAULT_POSITION) {
            require(subeyeDegree in MINIMUM_DEGREE..MAXIMUM_DEGREE) {
                "subeyeDegree ($subeyeDegree) must be equal to ${HAND_DEGREE_NO_MOVE} or $HAND_DEGREE_DEVICE_DEFAULT_POSITION or in range[$MINIMUM_DEGREE, $MAXIMUM_DEGREE]."
            }
        }
        // The duration has no sentinel: 1000 and 60000 both pass, while 999 throws.
        require(durationInMs in MINIMUM_DURATION_IN_MS..MAXIMUM_DURATION_IN_MS) {
            "durationInMs ($durationInMs) is out of range [$MINIMUM_DURATION_IN_MS, $MAXIMUM_DURATION_IN_MS]."
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NotificationHandMovingConfig
        if (hourDegree != other.hourDegree) return false
        if (minuteDegree != other.minuteDegree) return false
        if (subeyeDegree != other.subeyeDegree) return false
        if (durationInMs != other.durationInMs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hourDegree.toInt()
        result = 31 * result + minuteDegree
        result = 31 * result + subeyeDegree
        result = 31 * result + durationInMs
        return result
    }

    internal val data: ByteArray
        get() {
            // Four little-endian shorts in the order hour, minute, subeye, duration, hence
            // DATA_LENGTH 8. The duration can exceed Short.MAX_VALUE, but toShort keeps its 16
            // bits, so 60000 (0xEA60) is written as 60 EA and reads as 60000 when taken unsigned.
            return ByteBuffer.allocate(DATA_LENGTH).order(LITTLE_ENDIAN)
                    .putShort(hourDegree)
                    .putShort(minuteDegree)
                    .putShort(subeyeDegree)
                    .putShort(durationInMs.toShort())
                    .array()
        }

    override fun toJSONObject(): JSONObject {
        return JSONObject()
                .putJsonKey(JSONKey.HOUR_DEGREE, hourDegree)
                .putJsonKey(JSONKey.MINUTE_DEGREE, minuteDegree)
                .putJsonKey(JSONKey.SUBEYE_DEGREE, subeyeDegree)
                .putJsonKey(JSONKey.DURATION_IN_MS, durationInMs)
    }

    /**
     * Must match the Parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(hourDegree.toInt())
        parcel?.writeInt(minuteDegree.toInt())
        parcel?.writeInt(subeyeDegree.toInt())
        parcel?.writeInt(durationInMs)
    }

    class Creator : Parcelable.Creator<NotificationHandMovingConfig> {
        override fun createFromParcel(parcel: Parcel) = NotificationHandMovingConfig(parcel)
        override fun newArray(size: Int): Array<NotificationHandMovingConfig?> = arrayOfNulls(size)
    }
}
