package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.Distance

/**
 * This Wrapper is used for storing distance data.
 */
data class DistanceWrapper(
    var resolutionInSecond: Int,
    var values: List<Double>,
    var total: Double
) {
    /**
     * Builds the wrapper from a Distance, keeping resolution, samples and total as given.
     */
    constructor(distance: Distance) : this(
        distance.resolutionInSecond,
        distance.values,
        distance.total
    )
}
