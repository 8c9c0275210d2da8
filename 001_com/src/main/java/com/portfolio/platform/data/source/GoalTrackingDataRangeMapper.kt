/*
 * Turns a list of pending goal-tracking records into a network-bound LiveData resource for this
 * mapper's dates. The pending list, start and end go through calculateRangeDownload, and the
 * resulting date pair configures the resource.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.Resource
import androidx.lifecycle.LiveData
import androidx.arch.core.util.Function
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.GoalTrackingDataKt.calculateRangeDownload
import java.util.Date

/**
 * GoalTrackingDataRangeMapper
 */
class GoalTrackingDataRangeMapper(
    val repository: GoalTrackingRepository,
    val startDate: Date,
    val endDate: Date,
    val shouldFetch: Boolean
) : Function<List<GoalTrackingData>, LiveData<Resource<List<GoalTrackingData>>>> {
    override fun apply(pendingList: List<GoalTrackingData>): LiveData<Resource<List<GoalTrackingData>>> {
        val listDownloadingDates =
            calculateRangeDownload(pendingList, startDate, endDate)
        // The value 300 becomes the resource's page limit and offset step, and a null date pair
        // disables fetching there.
        return GoalTrackingDataRangeResource(this, 300, listDownloadingDates).asLiveData()
    }
}
