/*
 * Describes one timed heart-rate reading keyed by a string id: start and end DateTime, timezone
 * offset, average, min, max, minute count and an optional resting value. The secondary constructor
 * builds the id from a user id and the start time in whole seconds. setStartTimeId rewrites that
 * trailing seconds part whenever the start moves. The Parcel constructor and writeToParcel mirror
 * each other field by field, and CREATOR rebuilds instances from a Parcel. equals and hashCode use
 * the id plus all other constructor fields.
 */
package com.portfolio.platform.data.model.diana.heartrate

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import java.util.Date

data class HeartRateSample(
    var id: String,
    var average: Float,
    var date: Date,
    var createdAt: Long,
    var updatedAt: Long,
    var endTime: DateTime,
    var startTime: DateTime,
    var timezoneOffsetInSecond: Int,
    var min: Int,
    var max: Int,
    var minuteCount: Int,
    var resting: Resting? = null
) : Parcelable {

    /**
     * Derives the id as userId + ":device:" + start seconds, with the millis truncated by integer
     * division. For example, userId "u1" and start millis 1500000999 give "u1:device:1500000".
     * Note that userId sits between max and minuteCount in this parameter list.
     */
    constructor(
        average: Float,
        date: Date,
        createdAt: Long,
        updatedAt: Long,
        endTime: DateTime,
        startTime: DateTime,
        timezoneOffsetInSecond: Int,
        min: Int,
        max: Int,
        userId: String,
        minuteCount: Int,
        resting: Resting? = null
    ) : this(
        "$userId:device:${startTime.millis / 1000}", average, date, createdAt, updatedAt,
        endTime, startTime, timezoneOffsetInSecond, min, max, minuteCount, resting
    )

    /**
     * Reads in the same order writeToParcel writes. The !! throws if the id string comes back
     * null, and both DateTimes arrive through Java serialization.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readSerializable() as Date,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Resting?
    )

    /**
     * Returns startTime itself; the id is not read.
     */
    fun getStartTimeId(): DateTime {
        return startTime
    }

    // Sets the start time and replaces the seconds part after the last ':' of the id
    fun setStartTimeId(startTime: DateTime) {
        // startTime must be assigned first, because the new id below is computed from
        // this.startTime.
        this.startTime = startTime
        // Keeps the id through its last ':' and appends the new start seconds. For example,
        // "u1:device:90" with millis 95000 becomes "u1:device:95". With no ':', lastIndexOf gives -1
        // and the id becomes just the seconds.
        val split = id.substring(0, id.lastIndexOf(':') + 1)
        this.id =
            "$split${this.startTime.millis / 1000}"
    }

    /**
     * endTime and startTime use Joda-Time DateTime equality, which also compares chronology and
     * zone. The same instant in two zones is therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartRateSample) return false
        return id == other.id &&
            average.compareTo(other.average) == 0 &&
            date == other.date &&
            createdAt == other.createdAt &&
            updatedAt == other.updatedAt &&
            endTime == other.endTime &&
            startTime == other.startTime &&
            timezoneOffsetInSecond == other.timezoneOffsetInSecond &&
            min == other.min &&
            max == other.max &&
            minuteCount == other.minuteCount &&
            resting == other.resting
    }

    /**
     * Mixes exactly the fields equals compares, in the same order, so equal samples hash alike. A
     * null resting adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + average.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + timezoneOffsetInSecond
        result = 31 * result + min
        result = 31 * result + max
        result = 31 * result + minuteCount
        result = 31 * result + (resting?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all twelve constructor fields in declaration order.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("id=$id")
            append(", average=$average")
            append(", date=$date")
            append(", createdAt=$createdAt")
            append(", updatedAt=$updatedAt")
            append(", endTime=$endTime")
            append(", startTime=$startTime")
            append(", ")
            append("timezoneOffsetInSecond=$timezoneOffsetInSecond")
            append(", min=$min")
            append(", max=$max")
            append(", minuteCount=$minuteCount")
            append(", resting=$resting")
        }.toString()
    }

    override fun describeContents(): Int = 0

    /**
     * This write order must stay in step with the Parcel constructor's read order. The id is
     * written first as a plain string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeFloat(average)
        dest.writeSerializable(date)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeSerializable(endTime)
        dest.writeSerializable(startTime)
        dest.writeInt(timezoneOffsetInSecond)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(minuteCount)
        dest.writeSerializable(resting)
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<HeartRateSample> {
        override fun createFromParcel(parcel: Parcel) = HeartRateSample(parcel)

        override fun newArray(size: Int): Array<HeartRateSample?> = arrayOfNulls(size)
    }
}
