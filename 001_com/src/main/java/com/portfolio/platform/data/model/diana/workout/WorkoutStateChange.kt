/*
 * Pairs a workout state with a time. The secondary constructor maps a device state change by name,
 * then adds the base second index to the change's offset and scales the sum to milliseconds.
 */
package com.portfolio.platform.data.model.diana.workout

import com.portfolio.platform.enums.WorkoutState
import java.util.Date

data class WorkoutStateChange(
        private val state: WorkoutState,
        private val time: Date) {
    constructor(baseIndexInSecond: Int, workoutStageChange: com.solrerio.fitness.WorkoutStateChange) : this(
            WorkoutState.fromName(workoutStageChange.state.name),
            Date((baseIndexInSecond + workoutStageChange.indexInSecond).toLong() * 1000)
    )
}
