/*
 * Workout session span and integer type, with step, calorie, distance and heart-rate lists that
 * default to empty.
 */
package com.portfolio.platform.data.model.thirdparty.googlefit

data class GFitWorkoutSession(var startTime: Long, var endTime: Long, var workoutType: Int,
                              var steps: List<GFitWOStep> = listOf(),
                              var calories: List<GFitWOCalorie> = listOf(),
                              var distances: List<GFitWODistance> = listOf(),
                              var heartRates: List<GFitWOHeartRate> = listOf()) {
    /**
     * Declared in the body, so equals, hashCode and copy() ignore it, and a copy starts back at
     * zero.
     */
    var id: Int = 0
}
