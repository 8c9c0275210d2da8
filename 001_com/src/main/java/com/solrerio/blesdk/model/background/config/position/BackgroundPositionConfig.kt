/*
 * Holds a position for a background element as an angle, a distance from the centre and a stacking
 * index. The constructor checks all three values, so an out-of-range object cannot be created,
 * whether it is built directly or rebuilt from a Parcel. The object converts to JSON through
 * toJSONObject and passes between components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same field order.
 */
package com.solrerio.blesdk.model.background.config.position

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import org.json.JSONObject

class BackgroundPositionConfig @Throws(IllegalArgumentException::class) constructor(
        val angle: Int,
        val distanceFromCenter: Int,
        val zIndex: Int) : JSONAbleObject(), Parcelable {


    /**
     * Runs on every construction, including the Parcel path, so invalid values throw
     * IllegalArgumentException instead of producing an object.
     */
    init {
        validate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BackgroundPositionConfig

        if (angle != other.angle) return false
        if (distanceFromCenter != other.distanceFromCenter) return false
        if (zIndex != other.zIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = angle
        result = 31 * result + distanceFromCenter
        result = 31 * result + zIndex
        return result
    }

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // Both ends are inclusive: 0 and 359 pass, but 360 throws.
        if (angle !in MIN_ANGLE..MAX_ANGLE) {
            throw IllegalArgumentException("angle($angle) is out of range " +
                    "[$MIN_ANGLE, $MAX_ANGLE].")
        }
        // The allowed range is 0 through 120, so 121 or -1 throws.
        if (distanceFromCenter !in MIN_DISTANCE_FROM_CENTER..MAX_DISTANCE_FROM_CENTER) {
            throw IllegalArgumentException("distanceFromCenter($distanceFromCenter) is out of " +
                    "range [$MIN_DISTANCE_FROM_CENTER, $MAX_DISTANCE_FROM_CENTER].")
        }
        // Only a lower bound applies, so any non-negative z index is accepted.
        if (zIndex < MIN_Z_INDEX) {
            throw IllegalArgumentException("z index($zIndex) must be larger than " +
                    "[$MIN_Z_INDEX].")
        }
    }

    /**
     * The JSON key for distanceFromCenter is "distance", not the property name.
     */
    override fun toJSONObject(): JSONObject = JSONObject()
            .put("angle", angle)
            .put("distance", distanceFromCenter)
            .put("z_index", zIndex)


    override fun describeContents(): Int = 0

    /**
     * Writes angle, then distance, then z index, in the order the Parcel constructor reads them
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(angle)
        dest?.writeInt(distanceFromCenter)
        dest?.writeInt(zIndex)
    }

    companion object {
        @Keep
        const val MIN_ANGLE = 0
        @Keep
        const val MAX_ANGLE = 359
        @Keep
        const val MIN_DISTANCE_FROM_CENTER = 0
        @Keep
        const val RECOMMENDED_DISTANCE_FROM_CENTER = 62
        @Keep
        const val MAX_DISTANCE_FROM_CENTER = 120
        @Keep
        const val MIN_Z_INDEX = 0

        @JvmField
        val CREATOR = BackgroundPositionConfigCreator()

    }

    /**
     * Reads the three ints in write order and goes through the primary constructor, so parcelled
     * values are validated again.
     */
    private constructor(parcel: Parcel) : this(
            angle = parcel.readInt(),
            distanceFromCenter = parcel.readInt(),
            zIndex = parcel.readInt())

    class BackgroundPositionConfigCreator : Parcelable.Creator<BackgroundPositionConfig> {
        override fun createFromParcel(parcel: Parcel): BackgroundPositionConfig {
            return BackgroundPositionConfig(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundPositionConfig?> {
            return arrayOfNulls(size)
        }
    }
}
