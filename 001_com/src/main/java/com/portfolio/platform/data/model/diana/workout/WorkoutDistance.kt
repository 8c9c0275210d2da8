package com.portfolio.platform.data.model.diana.workout

import com.portfolio.platform.data.model.fitnessdata.DistanceWrapper

data class WorkoutDistance(var resolution: Int, var values: List<Double>?, var total: Double) {
    constructor(distance: DistanceWrapper) : this(distance.resolutionInSecond, distance.values, distance.total)

    /**
     * Returns null when values is null or empty. Example: resolution 60 and values [120, 60] give
     * speeds [2.0, 1.0] and their mean 1.5 as the last argument. A resolution of 0 gives Infinity or NaN,
     * with no exception.
     */
    fun calculateSpeed(): WorkoutSpeed? {
        val speeds = ArrayList<Double>()
        var total = 0.0
        var count = 0
        for (i in values ?: emptyList()) {
            val value = i.toDouble()
            speeds.add(value / resolution)
            total += value / resolution
            count++
        }
        return if (count == 0) null else WorkoutSpeed(resolution, speeds, total / count)
    }
}
