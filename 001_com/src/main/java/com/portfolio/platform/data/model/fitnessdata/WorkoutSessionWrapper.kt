/*
 * Converts a WorkoutSession into a mutable data class. It turns epoch-second times into zoned
 * DateTimes, stores enum values as app enum ordinals, and wraps nested metrics. The secondary
 * constructor fills the primary fields first, then its body copies state changes.
 */
package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.WorkoutSession
import com.portfolio.platform.enums.WorkoutState
import com.portfolio.platform.enums.WorkoutType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class WorkoutSessionWrapper(var id: Int,
                                 var startTime: DateTime,
                                 var endTime: DateTime,
                                 var timezoneOffsetInSecond: Int,
                                 var duration: Int,
                                 var type: Int,
                                 var step: StepWrapper,
                                 var calorie: CalorieWrapper,
                                 var distance: DistanceWrapper,
                                 var heartRate: HeartRateWrapper?) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; copy() starts with a
     * new empty list.
     */
    var stateChanges: MutableList<WorkoutStateChangeWrapper> = ArrayList()

    constructor(workoutSession: WorkoutSession) : this(
        workoutSession.id,
        DateTime(workoutSession.starttime * 1000L, DateTimeZone.forOffsetMillis(workoutSession.timezoneOffsetInSecond * 1000)),
        DateTime(workoutSession.endtime * 1000L, DateTimeZone.forOffsetMillis(workoutSession.timezoneOffsetInSecond * 1000)),
        workoutSession.timezoneOffsetInSecond,
        workoutSession.duration,
        WorkoutType.fromInt(workoutSession.type.ordinal).ordinal,
        StepWrapper(workoutSession.step),
        CalorieWrapper(workoutSession.calorie),
        DistanceWrapper(workoutSession.distance),
        if (workoutSession.heartrate != null) {
            HeartRateWrapper(workoutSession.heartrate)
        } else null
    ) {
        // Runs after the primary constructor has set up stateChanges, and keeps the source order.
        workoutSession.stateChanges.forEach { workoutStateChange ->
            stateChanges.add(WorkoutStateChangeWrapper(
                WorkoutState.fromInt(workoutStateChange.state.ordinal).ordinal,
                workoutStateChange.indexInSecond))
        }
    }
}
