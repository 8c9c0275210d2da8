/*
 * Invalidates the summary data source currently held by the summary factory's live value, and does
 * nothing while no source is set.
 */
package com.portfolio.platform.data.source

import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingSummaryDataSourceFactory

/**
 * GoalTrackingSummaryInvalidateAction
 */
class GoalTrackingSummaryInvalidateAction(private val sourceFactory:
                                          GoalTrackingSummaryDataSourceFactory)
    : Function0<Unit> {
    override fun invoke() {
        sourceFactory.sourceLiveData.value?.invalidate()
    }
}
