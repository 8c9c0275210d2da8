/*
 * Retries all failed requests through the helper of the summary factory's current data source, and
 * nothing happens if either is null.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingSummaryDataSourceFactory

/**
 * GoalTrackingSummaryRetryAction
 */
class GoalTrackingSummaryRetryAction(private val sourceFactory: GoalTrackingSummaryDataSourceFactory)
    : Function0<Unit> {
    override fun invoke() {
        sourceFactory.sourceLiveData.value?.mHelper?.retryAllFailed()
    }
}
