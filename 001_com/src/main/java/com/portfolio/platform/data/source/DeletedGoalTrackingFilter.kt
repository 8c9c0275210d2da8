/*
 * Predicate usable wherever a (GoalTrackingData) -> Boolean is expected; it returns true only when
 * pinType equals 3.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.model.goaltracking.GoalTrackingData

internal object DeletedGoalTrackingFilter : Function1<GoalTrackingData, Boolean> {
    override fun invoke(it: GoalTrackingData): Boolean {
        return it.pinType == 3
    }
}
