/*
 * Holds the heart-rate samples from a FitnessData record: a sampling resolution in seconds, an
 * average, and the sample values.
 */
package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.HeartRate

data class HeartRateWrapper(
        var resolutionInSecond: Int,
        var average: Short,
        var values: List<Short>
) {
    constructor(heartRate: HeartRate) : this(heartRate.resolutionInSecond, heartRate.average, heartRate.values)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartRateWrapper) return false

        // values is compared by list content, so two wrappers with equal samples match even when
        // they hold different list objects.
        return resolutionInSecond == other.resolutionInSecond &&
                average == other.average &&
                values == other.values
    }

    override fun hashCode(): Int {
        var result = resolutionInSecond
        result = 31 * result + average
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeartRateWrapper(resolutionInSecond=$resolutionInSecond, average=$average, values=$values)"
    }

}
