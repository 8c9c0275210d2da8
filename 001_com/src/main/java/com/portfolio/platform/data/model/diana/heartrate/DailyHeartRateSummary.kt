/*
 * Holds one day's heart-rate summary and lets Android pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor handle the eight constructor fields in the same fixed
 * order, and the CREATOR companion rebuilds instances from that stream. avgRestingHeartRateOfWeek
 * is declared in the body, so only the copy constructor carries it over. The hand-written equals,
 * hashCode and toString also use just the eight constructor fields.
 */
package com.portfolio.platform.data.model.diana.heartrate

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DailyHeartRateSummary(
    var average: Float,
    var date: Date,
    var createdAt: Long,
    var updatedAt: Long,
    var min: Int,
    var max: Int,
    var minuteCount: Int,
    var resting: Resting? = null
) : Parcelable {

    /**
     * Because this is outside the primary constructor, it is never parcelled, compared, hashed or
     * printed. An instance rebuilt through createFromParcel always has it null.
     */
    var avgRestingHeartRateOfWeek: Int? = null

    /**
     * Must read in exactly the order writeToParcel writes. Reordering either side shifts every
     * later field into the wrong slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readSerializable() as Date,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Resting?
    )

    /**
     * The copy shares the source's Date and Resting objects rather than cloning them, so mutating
     * the Date through one instance is seen by the other.
     */
    constructor(summary: DailyHeartRateSummary) : this(
        summary.average,
        summary.date,
        summary.createdAt,
        summary.updatedAt,
        summary.min,
        summary.max,
        summary.minuteCount,
        summary.resting
    ) {
        this.avgRestingHeartRateOfWeek = summary.avgRestingHeartRateOfWeek
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyHeartRateSummary) return false
        // Compares the same eight fields that hashCode mixes, so equal summaries always hash
        // alike.
        return average.compareTo(other.average) == 0 &&
            date == other.date &&
            createdAt == other.createdAt &&
            updatedAt == other.updatedAt &&
            min == other.min &&
            max == other.max &&
            minuteCount == other.minuteCount &&
            resting == other.resting
    }

    /**
     * Combines fields in equals order with the usual multiply-by-31 step. A null resting
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = average.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + min
        result = 31 * result + max
        result = 31 * result + minuteCount
        result = 31 * result + (resting?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("average=$average")
            append(", date=$date")
            append(", createdAt=$createdAt")
            append(", updatedAt=$updatedAt")
            append(", min=$min")
            append(", max=$max")
            append(", minuteCount=$minuteCount")
            append(", resting=$resting")
        }.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order the Parcel constructor expects. date and resting go
     * through Java serialization, not field-by-field parcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(average)
        dest.writeSerializable(date)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(minuteCount)
        dest.writeSerializable(resting)
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<DailyHeartRateSummary> {
        override fun createFromParcel(parcel: Parcel) = DailyHeartRateSummary(parcel)

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<DailyHeartRateSummary?> = arrayOfNulls(size)
    }
}
