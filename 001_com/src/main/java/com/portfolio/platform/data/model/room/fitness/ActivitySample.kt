/*
 * Models one activity sample's steps, calories, distance and active time over a start/end span,
 * and makes it Parcelable for passing between Android components. Its id is built from uid and
 * startTime in init, so a changed start time must go through setStartTimeId to keep the id in
 * step. writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.portfolio.platform.data.model.room.fitness

import android.os.Parcel
import android.os.Parcelable
import com.portfolio.platform.data.ActivityIntensities
import org.joda.time.DateTime
import java.util.Date

data class ActivitySample(
    val uid : String,
    var date: Date,
    var startTime: DateTime,
    var endTime: DateTime,
    var steps: Double,
    var calories: Double,
    var distance: Double,
    var activeTime: Int,
    var intensityDistInSteps: ActivityIntensities,
    var timeZoneOffsetInSecond: Int,
    var sourceId: String,
    var syncTime: Long,
    var createdAt: Long,
    var updatedAt: Long
) : Parcelable {

    /**
     * The empty default is overwritten right away because the init block below runs after this
     * initializer.
     */
    var id: String = ""

    // Id is the user id plus the sample's start time in seconds
    private fun generateId(): String {
        val builder = StringBuilder()
        builder.append(uid)
        builder.append(":device:")
        // For example, uid "u1" with startTime at 1,500,999 ms gives "u1:device:1500". Integer
        // division drops the milliseconds, so samples starting within the same second get the same
        // id.
        builder.append(startTime.millis / 1000)
        return builder.toString()
    }

    /**
     * Assigning startTime directly would leave id built from the old start time.
     */
    fun setStartTimeId(startTime: DateTime) {
        this.startTime = startTime
        id = generateId()
    }

    init {
        id = generateId()
    }

    /**
     * Stamps both createdAt and updatedAt with the current clock time.
     */
    constructor(
        uid: String,
        date: Date,
        startTime: DateTime,
        endTime: DateTime,
        steps: Double,
        calories: Double,
        distance: Double,
        activeTime: Int,
        intensityDistInSteps: ActivityIntensities,
        timeZoneOffsetInSecond: Int,
        sourceId: String,
        syncTime: Long
    ) : this(
        uid, date, startTime, endTime, steps, calories, distance, activeTime,
        intensityDistInSteps, timeZoneOffsetInSecond, sourceId, syncTime,
        System.currentTimeMillis(), System.currentTimeMillis()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Date and DateTime values are written as Serializable. The order here must match the reads in
     * the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeSerializable(date)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        dest.writeDouble(steps)
        dest.writeDouble(calories)
        dest.writeDouble(distance)
        dest.writeInt(activeTime)
        dest.writeParcelable(intensityDistInSteps, flags)
        dest.writeInt(timeZoneOffsetInSecond)
        dest.writeString(sourceId)
        dest.writeLong(syncTime)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it. It also holds the table name and
     * id column constants.
     */
    companion object CREATOR : Parcelable.Creator<ActivitySample> {

        const val TABLE_NAME = "activity_sample"
        const val ID = "id"
        override fun createFromParcel(source: Parcel): ActivitySample {
            return ActivitySample(source)
        }

        override fun newArray(size: Int): Array<ActivitySample?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string becomes empty, and a missing ActivityIntensities becomes all zeros. id is
     * never parcelled; init rebuilds it from the restored uid and startTime.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readSerializable() as Date,
        source.readSerializable() as DateTime,
        source.readSerializable() as DateTime,
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readInt(),
        source.readParcelable<ActivityIntensities?>(ActivityIntensities::class.java.classLoader) ?: ActivityIntensities(0.0, 0.0, 0.0),
        source.readInt(),
        source.readString() ?: "",
        source.readLong(),
        source.readLong(),
        source.readLong()
    )
}
