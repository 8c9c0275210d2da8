/*
 * Turns pending goal-tracking records into a network-bound LiveData of summaries for this mapper's
 * dates. No page size is passed: the date pair from calculateRangeDownload, or null, goes straight
 * to the summary range resource.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.Resource
import androidx.lifecycle.LiveData
import androidx.arch.core.util.Function
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.goaltracking.GoalTrackingDataKt.calculateRangeDownload
import java.util.Date

/**
 * GoalTrackingSummaryRangeMapper
 */
class GoalTrackingSummaryRangeMapper(
    val repository: GoalTrackingRepository,
    val startDate: Date,
    val endDate: Date,
    val shouldFetch: Boolean
) : Function<List<GoalTrackingData>, LiveData<Resource<List<GoalTrackingSummary>>>> {

    override fun apply(pendingList: List<GoalTrackingData>): LiveData<Resource<List<GoalTrackingSummary>>> {
        // A null pair from calculateRangeDownload makes the resource's shouldFetch return false.
        return GoalTrackingSummaryRangeResource(
            this, calculateRangeDownload(
                pendingList,
                startDate,
                endDate
            )
        ).asLiveData()
    }
}
