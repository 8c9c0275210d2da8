/*
 * Holds one workout's timing, per-metric samples and device origin, built either field by field or
 * from a device WorkoutSessionWrapper. The wrapper constructor derives the id, date and
 * timestamps, marks the source as DEVICE, then copies the wrapper's state changes into states. The
 * getters read totals from whichever metric objects are present and give null when a metric is
 * absent.
 */
package com.portfolio.platform.data.model.diana.workout

import com.portfolio.platform.data.model.fitnessdata.WorkoutSessionWrapper
import com.portfolio.platform.enums.WorkoutSourceType
import com.portfolio.platform.enums.WorkoutState
import com.portfolio.platform.enums.WorkoutType
import java.util.Date
import org.joda.time.DateTime

data class WorkoutSession(
    val id: String,
    val date: Date,
    val startTime: DateTime,
    val endTime: DateTime,
    val deviceSerialNumber: String?,
    val step: WorkoutStep?,
    val calorie: WorkoutCalorie?,
    val distance: WorkoutDistance?,
    val heartRate: WorkoutHeartRate?,
    val sourceType: WorkoutSourceType?,
    val workoutType: WorkoutType?,
    val timezoneOffsetInSecond: Int,
    val duration: Int,
    val createdAt: Long,
    val updatedAt: Long
) {

    var states: MutableList<WorkoutStateChange> = mutableListOf()

    var location: WorkoutLocation? = null

    /**
     * Computed once at construction, and null when distance is null; later changes are not
     * reflected here.
     */
    var speed: WorkoutSpeed? = distance?.calculateSpeed()

    /**
     * The id joins userId with the start time in whole seconds, so user "u1" starting at
     * 1700000000500 ms gets "u1:device:1700000000"; created and updated times both take the
     * current clock.
     */
    constructor(
        workoutSession: WorkoutSessionWrapper,
        serialNumber: String,
        userId: String
    ) : this(
        "$userId:device:${workoutSession.startTime.millis / 1000}",
        workoutSession.startTime.toLocalDateTime().toDate(),
        workoutSession.startTime,
        workoutSession.endTime,
        serialNumber,
        WorkoutStep(workoutSession.step),
        WorkoutCalorie(workoutSession.calorie),
        WorkoutDistance(workoutSession.distance),
        workoutSession.heartRate?.let { WorkoutHeartRate(it) },
        WorkoutSourceType.DEVICE,
        WorkoutType.fromValue(workoutSession.type),
        workoutSession.timezoneOffsetInSecond,
        workoutSession.duration,
        System.currentTimeMillis(), System.currentTimeMillis()
    ) {
        workoutSession.stateChanges.forEach {
            val workoutState = WorkoutState.fromValue(it.state)
            // Each time is an offset from epoch zero rather than a wall-clock instant:
            // indexInSecond 90 becomes Date(90000), and toLong comes before multiplying to avoid
            // Int overflow.
            states.add(
                WorkoutStateChange(
                    workoutState,
                    Date(it.indexInSecond.toLong() * 1000)
                )
            )
        }
    }

    val totalCalorie: Float?
        get() = calorie?.total

    val averageHeartRate: Float?
        get() = heartRate?.average

    val maxHeartRate: Int?
        get() = heartRate?.max

    val totalSteps: Int?
        get() = step?.total

    val totalDistance: Double?
        get() = distance?.total
}
