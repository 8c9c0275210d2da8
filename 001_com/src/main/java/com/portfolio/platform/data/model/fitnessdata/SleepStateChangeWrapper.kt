/*
 * Holds one sleep state change as the state enum's ordinal plus its minute index.
 */
package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.SleepStateChange

data class SleepStateChangeWrapper(
    var state: Int,
    var indexInMinute: Int
) {
    constructor(stateChange: SleepStateChange) : this(
        stateChange.state.ordinal,
        stateChange.indexInMinute
    )
}
