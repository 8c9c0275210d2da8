/*
 * Holds heart-rate samples with average, max and min; only the wrapper constructor fills these,
 * the primary leaves them zero.
 */
package com.portfolio.platform.data.model.diana.workout

import com.portfolio.platform.data.model.fitnessdata.HeartRateWrapper

data class WorkoutHeartRate(var resolutionInSecond: Int,
                            var values: List<Short>) {
    var average: Float = 0f
    var max = 0
    var min = 0

    constructor(heartRate: HeartRateWrapper) : this(heartRate.resolutionInSecond, heartRate.values) {
        // Starting at Int.MAX_VALUE lets the first positive sample become min; with no positive
        // samples, min stays Int.MAX_VALUE and max stays 0.
        min = Int.MAX_VALUE
        values.forEach {
            // Non-positive samples are skipped, so [0, 70, 90] gives max 90, min 70.
            if (it > 0) {
                if (it > max) {
                    max = it.toInt()
                }

                if (it < min) {
                    min = it.toInt()
                }
            }
        }
        // The average is taken from the wrapper, not computed from values.
        average = heartRate.average.toFloat()
    }
}
