/*
 * Asks the helper of the factory's current data source to retry all failed requests, and is
 * skipped when either is null.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDataSourceFactory

/**
 * GoalTrackingDataRetryAction
 */
class GoalTrackingDataRetryAction(private val sourceFactory: GoalTrackingDataSourceFactory)
    : Function0<Unit> {
    override fun invoke() {
        sourceFactory.sourceLiveData.value?.mHelper?.retryAllFailed()
    }
}
