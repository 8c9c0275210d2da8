/*
 * Copies a library Step's resolution, per-interval values and total into a mutable data class.
 */
package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.Step

data class StepWrapper(
    var resolutionInSecond: Int,
    var values: List<Short>,
    var total: Int
) {

    constructor(step: Step) : this(
        step.resolutionInSecond,
        step.values,
        step.total
    )
}
