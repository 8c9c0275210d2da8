/*
 * Step samples at a given resolution plus their total, copied directly from a device StepWrapper.
 */
package com.portfolio.platform.data.model.diana.workout

import com.portfolio.platform.data.model.fitnessdata.StepWrapper

data class WorkoutStep(
        var resolution: Int,
        var values: List<Short>,
        var total: Int) {
    constructor(step: StepWrapper) : this(step.resolutionInSecond, step.values, step.total)
}
