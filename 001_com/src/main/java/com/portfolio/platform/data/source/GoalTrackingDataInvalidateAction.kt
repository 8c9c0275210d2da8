/*
 * Invalidates the goal-tracking data source currently held by the factory's live value, and does
 * nothing while that value is null.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDataSourceFactory

/**
 * GoalTrackingDataInvalidateAction
 */
class GoalTrackingDataInvalidateAction(private val sourceFactory: GoalTrackingDataSourceFactory)
    : Function0<Unit> {
    override fun invoke() {
        sourceFactory.sourceLiveData.value?.invalidate()
    }
}
