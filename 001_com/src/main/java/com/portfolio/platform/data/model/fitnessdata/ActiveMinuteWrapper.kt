package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.ActiveMinute

/**
 * This Wrapper is used for storing ActiveMinute data
 */
data class ActiveMinuteWrapper(
    var resolutionInSecond: Int,
    var values: List<Boolean>,
    var total: Int
) {
    /**
     * Builds the wrapper from an ActiveMinute, keeping resolution, flags and total as given.
     */
    constructor(activeMinute: ActiveMinute) : this(
        activeMinute.resolutionInSecond, activeMinute.values, activeMinute.total
    )
}
