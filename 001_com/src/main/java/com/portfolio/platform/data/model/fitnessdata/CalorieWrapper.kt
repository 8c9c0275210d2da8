package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.Calorie

/**
 * This Wrapper is used for storing calorie data
 */
data class CalorieWrapper(
    var resolutionInSecond: Int,
    var values: List<Float>,
    var total: Float
) {
    constructor(calorie: Calorie) : this(
        calorie.resolutionInSecond,
        calorie.values.map {
            // Samples become Float to fit List<Float>, which can lose precision; total passes
            // through unchanged.
            it.toFloat()
        },
        calorie.total
    )
}
