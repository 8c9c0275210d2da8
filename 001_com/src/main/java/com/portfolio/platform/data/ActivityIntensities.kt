package com.portfolio.platform.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The steps of an activity sample split by intensity: light, moderate and intense. Stored as JSON
 * by ActivityIntensitiesConverter and parceled with its sample.
 */
data class ActivityIntensities(var light: Double = 0.0, var moderate: Double = 0.0, var intense: Double = 0.0) : Parcelable {

    /** The three levels as whole steps, light first, as an activity summary keeps them. */
    val intensitiesInArray: List<Int>
        get() = listOf(light.toInt(), moderate.toInt(), intense.toInt())

    /**
     * Files the steps of one minute under the level that their count reaches: under 70 a minute is
     * light, under 130 moderate, else intense.
     */
    fun setIntensity(steps: Double) {
        when {
            steps < 70 -> light += steps
            steps < 130 -> moderate += steps
            else -> intense += steps
        }
    }

    /** Adds the levels of another sample of the same minute to these. */
    fun updateActivityIntensities(other: ActivityIntensities) {
        light += other.light
        moderate += other.moderate
        intense += other.intense
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(light)
        parcel.writeDouble(moderate)
        parcel.writeDouble(intense)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActivityIntensities> {
        override fun createFromParcel(parcel: Parcel) =
            ActivityIntensities(parcel.readDouble(), parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<ActivityIntensities?> = arrayOfNulls(size)
    }
}
