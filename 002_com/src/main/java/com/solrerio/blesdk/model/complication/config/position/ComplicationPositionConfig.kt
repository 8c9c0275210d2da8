/*
 * Holds where a complication sits on a watch face, as an angle and a distance from the center, and
 * checks both against fixed ranges whenever an instance is built. The parcel constructor also goes
 * through the primary constructor, so values read back from a Parcel are checked again and
 * out-of-range ones throw. Instances serialize to JSON for the device and to a Parcel as two ints,
 * angle first and distance second.
 */
package com.solrerio.blesdk.model.complication.config.position

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import org.json.JSONObject

class ComplicationPositionConfig @Throws(IllegalArgumentException::class) constructor(val angle: Int, val distanceFromCenter: Int) : JSONAbleObject(), Parcelable {
    init {
        validate()
    }

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // Both bounds are inclusive: angle 359 passes, while 360 throws IllegalArgumentException
        // with the message below.
        require(angle in MIN_ANGLE..MAX_ANGLE) { "angle($angle) is out of range [$MIN_ANGLE, $MAX_ANGLE]." }
        require(distanceFromCenter in MIN_DISTANCE_FROM_CENTER..MAX_DISTANCE_FROM_CENTER) { "distanceFromCenter($distanceFromCenter) is out of range [$MIN_DISTANCE_FROM_CENTER, $MAX_DISTANCE_FROM_CENTER]." }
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
        // Example: angle 90 and distance 62 give 31 * 90 + 62 = 2852.
        result = 31 * result + distanceFromCenter
        return result
    }

    /**
     * The JSON key for distanceFromCenter is "distance", not the property name.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("angle", angle)
            .put("distance", distanceFromCenter)
    }

    /**
     * For Parcelable
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For Parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel constructor reads angle first and then distance, so this write order must
        // stay the same.
        parcel?.writeInt(angle)
        parcel?.writeInt(distanceFromCenter)
    }

    /**
     * For Parcelable
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt())

    /**
     * For Parcelable
     */
    companion object CREATOR : Parcelable.Creator<ComplicationPositionConfig> {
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

        override fun createFromParcel(parcel: Parcel) = ComplicationPositionConfig(parcel)

        override fun newArray(size: Int): Array<ComplicationPositionConfig?> = arrayOfNulls(size)
    }
}
