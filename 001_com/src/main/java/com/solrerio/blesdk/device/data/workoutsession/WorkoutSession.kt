/*
 * Holds one snapshot of workout session metrics and turns it into JSON or a Parcel. Equality and
 * hashing cover all eleven fields, so two snapshots match only when every metric agrees. JSON uses
 * the enums' lowercase log names, while the Parcel stores their constant names. writeToParcel and
 * the private Parcel constructor, reached through CREATOR, must write and read the fields in the
 * same order.
 */
package com.solrerio.blesdk.device.data.workoutsession

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import org.json.JSONObject

/**
 * Metrics of a workout session.
 *
 * @param sessionId Session identifier.
 * @param activityType Type of activity tracked or being tracked.
 * @param sessionState State of the session.
 * @param durationInSecond - Session time, in seconds.
 * @param numberOfStep - Number of steps taken during the session.
 * @param distanceInMeter - Total distance during the session, in meters.
 * @param activeCaloriesInCalorie - Number of active calories burned during the session.
 * @param totalCaloriesInCalorie - Total number of calories burned during the session.
 * @param currentHeartRate - Current heart rate during the session.
 * @param averageHeartRate - Average heart rate during the session.
 * @param maximumHeartRate - Maximum heart rate during the session.
 */
class WorkoutSession(
    val sessionId: Long,
    val activityType: ActivityType,
    val sessionState: SessionState,
    val durationInSecond: Long,
    val numberOfStep: Long,
    val distanceInMeter: Long,
    val activeCaloriesInCalorie: Long,
    val totalCaloriesInCalorie: Long,
    val currentHeartRate: Short,
    val averageHeartRate: Short,
    val maximumHeartRate: Short
) : JSONAbleObject(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The javaClass check rejects null and any other class before the cast below.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as WorkoutSession

        if (sessionId != other.sessionId) {
            return false
        }
        if (activityType != other.activityType) {
            return false
        }
        if (sessionState != other.sessionState) {
            return false
        }
        if (durationInSecond != other.durationInSecond) {
            return false
        }
        if (numberOfStep != other.numberOfStep) {
            return false
        }
        if (distanceInMeter != other.distanceInMeter) {
            return false
        }
        if (activeCaloriesInCalorie != other.activeCaloriesInCalorie) {
            return false
        }
        if (totalCaloriesInCalorie != other.totalCaloriesInCalorie) {
            return false
        }
        if (currentHeartRate != other.currentHeartRate) {
            return false
        }
        if (averageHeartRate != other.averageHeartRate) {
            return false
        }
        if (maximumHeartRate != other.maximumHeartRate) {
            return false
        }

        return true
    }

    /**
     * Folds in the same fields that equals compares, so equal sessions always hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + activityType.hashCode()
        result = 31 * result + sessionState.hashCode()
        result = 31 * result + durationInSecond.hashCode()
        result = 31 * result + numberOfStep.hashCode()
        result = 31 * result + distanceInMeter.hashCode()
        result = 31 * result + activeCaloriesInCalorie.hashCode()
        result = 31 * result + totalCaloriesInCalorie.hashCode()
        // The Short heart rates add to the Int directly; for example, a running result of 2 with a
        // rate of 70 gives 31 * 2 + 70 = 132.
        result = 31 * result + currentHeartRate
        result = 31 * result + averageHeartRate
        result = 31 * result + maximumHeartRate
        return result
    }

    /**
     * Enums appear as log names, for example RUNNING as "running", and heart rates are stored as
     * numbers.
     */
    override fun toJSONObject(): JSONObject = JSONObject()
        .put("session_id", this.sessionId)
        .put("type", this.activityType.logName)
        .put("state", this.sessionState.logName)
        .put("duration_in_second", this.durationInSecond)
        .put("number_of_step", this.numberOfStep)
        .put("distance_in_meter", this.distanceInMeter)
        .put("active_calorie", this.activeCaloriesInCalorie)
        .put("total_calorie", this.totalCaloriesInCalorie)
        .put("current_heart_rate", this.currentHeartRate)
        .put("average_heart_rate", this.averageHeartRate)
        .put("maximum_heart_rate", this.maximumHeartRate)

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the contract: one long, two enum names, five longs, then three ints. The
     * private constructor reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out?.writeLong(this.sessionId)
        // Writes the constant name rather than the id byte, so the reader needs a matching name in
        // ActivityType.
        out?.writeString(this.activityType.name)
        out?.writeString(this.sessionState.name)
        out?.writeLong(this.durationInSecond)
        out?.writeLong(this.numberOfStep)
        out?.writeLong(this.distanceInMeter)
        out?.writeLong(this.activeCaloriesInCalorie)
        out?.writeLong(this.totalCaloriesInCalorie)
        // Each heart rate travels as an Int, and the reader narrows it back with toShort, which
        // keeps the low 16 bits.
        out?.writeInt(this.currentHeartRate.toUnsignedInt())
        out?.writeInt(this.averageHeartRate.toUnsignedInt())
        out?.writeInt(this.maximumHeartRate.toUnsignedInt())
    }

    /**
     * Reads in writeToParcel order. A null string fails the !!, and an unknown name makes valueOf
     * throw IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        ActivityType.valueOf(parcel.readString()!!),
        SessionState.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort()
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is the name Android's Parcelable
        // mechanism looks up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutSession> {
            override fun createFromParcel(parcel: Parcel) =
                WorkoutSession(parcel)

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int) =
                arrayOfNulls<WorkoutSession>(size)
        }
    }
}
