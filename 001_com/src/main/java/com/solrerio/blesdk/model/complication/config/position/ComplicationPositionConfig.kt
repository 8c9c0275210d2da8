/*
 * Holds where a complication sits on the watch face as an angle and a distance from the center,
 * and checks both values when it is built. Any value outside its range makes construction throw
 * IllegalArgumentException, whether the values come from a caller or from a Parcel. The object
 * travels through a Parcel as two ints, angle first, and is serialized to JSON under the keys
 * "angle" and "distance". Equality and hashing depend on both values.
 */
package com.solrerio.blesdk.model.complication.config.position

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntRange
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import org.json.JSONObject

class ComplicationPositionConfig @Throws(IllegalArgumentException::class) constructor(
        @IntRange(from = 0, to = 359) val angle: Int,
        val distanceFromCenter: Int) : JSONAbleObject(), Parcelable {

    /**
     * Reads angle, then distance, the order writeToParcel writes them, and passes them through the
     * primary constructor, so a parcel holding out-of-range values also throws.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    init {
        validateRanges()
    }

    @Throws(IllegalArgumentException::class)
    private fun validateRanges() {
        // Both bounds are inclusive: an angle of 359 passes and 360 throws; a distance of 120
        // passes and 121 throws.
        if (angle !in MIN_ANGLE..MAX_ANGLE) {
            throw IllegalArgumentException("angle($angle) is out of range [$MIN_ANGLE, $MAX_ANGLE].")
        }
        if (distanceFromCenter !in MIN_DISTANCE_FROM_CENTER..MAX_DISTANCE_FROM_CENTER) {
            throw IllegalArgumentException("distanceFromCenter($distanceFromCenter) is out of range [$MIN_DISTANCE_FROM_CENTER, $MAX_DISTANCE_FROM_CENTER].")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ComplicationPositionConfig

        if (angle != other.angle) return false
        if (distanceFromCenter != other.distanceFromCenter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = angle
        // For example, angle 90 and distance 62 give 90 * 31 + 62 = 2852.
        result = 31 * result + distanceFromCenter
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(angle)
        dest?.writeInt(distanceFromCenter)
    }

    /**
     * The JSON key for the distance is "distance", not the property name.
     */
    override fun toJSONObject(): JSONObject = JSONObject()
            .put("angle", angle)
            .put("distance", distanceFromCenter)

    companion object CREATOR : Parcelable.Creator<ComplicationPositionConfig> {
        // validateRanges reads these bounds, so changing them changes which positions the
        // constructor accepts.
        @Keep
        const val MIN_ANGLE = 0
        @Keep
        const val MAX_ANGLE = 359
        @Keep
        const val MIN_DISTANCE_FROM_CENTER = 0
        @Keep
        const val MAX_DISTANCE_FROM_CENTER = 120
        @Keep
        const val RECOMMENDED_DISTANCE_FROM_CENTER = 62

        override fun createFromParcel(parcel: Parcel): ComplicationPositionConfig {
            return ComplicationPositionConfig(parcel)
        }

        override fun newArray(size: Int): Array<ComplicationPositionConfig?> {
            return arrayOfNulls(size)
        }
    }
}
