/*
 * Handles the result of pushing pending goal-tracking entries. A failure is only logged. On
 * success, the handler finds the earliest and latest entry dates and asks the held repository to
 * reload summaries for that span on a background coroutine.
 */
package com.portfolio.platform.data.source

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PushPendingCallback(
        private val repository: GoalTrackingRepository
) : GoalTrackingRepository.PushPendingGoalTrackingDataListCallback {

    override fun onFail(errorCode: Int) {
        FLogger.local.d(GoalTrackingRepository.TAG, "pushPendingGoalTrackingDataList onFetchFailed")
    }

    /**
     * An empty list fails at the first element access. Entries with dates 3, 1 and 5 give a range
     * from 1 to 5.
     */
    override fun onSuccess(goalTrackingList: List<GoalTrackingData>) {
        // Find the date range covered by the pushed entries
        var startDate = goalTrackingList[0].date
        var endDate = goalTrackingList[0].date
        for (trackingData in goalTrackingList) {
            if (trackingData.date.time < startDate.time) {
                startDate = trackingData.date
            }
            if (trackingData.date.time > endDate.time) {
                endDate = trackingData.date
            }
        }

        // A fresh scope is created for each call, so the reload is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            repository.loadSummaries(startDate, endDate)
        }
    }

}
