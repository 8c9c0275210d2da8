/*
 * Holds calorie values at a sampling resolution together with their total.
 */
package com.portfolio.platform.data.model.diana.workout

import com.portfolio.platform.data.model.fitnessdata.CalorieWrapper

data class WorkoutCalorie(var resolution: Int, var values: List<Float>, var total: Float) {
    /**
     * Takes resolution from the wrapper's resolutionInSecond.
     */
    constructor(calorie: CalorieWrapper) : this(calorie.resolutionInSecond, calorie.values, calorie.total)
}
