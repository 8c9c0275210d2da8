/*
 * Wraps one date's goal-tracking summary in a network-bound LiveData resource. The pending list,
 * which may be null, is passed through unchanged, and the resource uses it to decide whether to
 * fetch.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.Resource
import androidx.lifecycle.LiveData
import androidx.arch.core.util.Function
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import java.util.Date

/**
 * GoalTrackingSummaryForDateMapper
 */
class GoalTrackingSummaryForDateMapper(
    val repository: GoalTrackingRepository,
    val date: Date
) : Function<List<GoalTrackingSummary>, LiveData<Resource<GoalTrackingSummary>>> {

    override fun apply(pendingList: List<GoalTrackingSummary>?): LiveData<Resource<GoalTrackingSummary>> {
        return GoalTrackingSummaryForDateResource(
            this,
            pendingList
        ).asLiveData()
    }
}
