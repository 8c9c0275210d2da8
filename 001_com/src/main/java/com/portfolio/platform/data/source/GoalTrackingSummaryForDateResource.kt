/*
 * Serves one day's goal-tracking summary from the DAO and refreshes it with a single API call for
 * that date. saveCallResult converts the response and upserts it. Any exception, including one
 * from a null conversion, is logged and swallowed, so the fetch still completes. A null
 * pendingList makes shouldFetch throw.
 */
package com.portfolio.platform.data.source

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.goaltracking.response.GoalDailySummary
import retrofit2.Call

/**
 * GoalTrackingSummaryForDateResource
 */
class GoalTrackingSummaryForDateResource(
    private val mapper: GoalTrackingSummaryForDateMapper,
    private val pendingList: List<GoalTrackingSummary>?
) : NetworkBoundResource<GoalTrackingSummary, GoalDailySummary>() {

    override fun onFetchFailed(throwable: Throwable?) {
        FLogger.local.e(GoalTrackingRepository.TAG, "getSummary onFetchFailed")
    }

    override fun saveCallResult(item: GoalDailySummary) {
        FLogger.local
            .d(
                GoalTrackingRepository.TAG,
                """getSummary date=${mapper.date} saveCallResult onResponse: response = $item"""
            )
        try {
            // A null result from toGoalTrackingSummary throws NullPointerException here, and the
            // catch below logs it without storing anything.
            mapper.repository.mGoalTrackingDao.upsertGoalTrackingSummary(item.toGoalTrackingSummary()!!)
        } catch (e: Exception) {
            FLogger.local
                .e(
                    GoalTrackingRepository.TAG,
                    """getSummary date=${mapper.date} exception=$e"""
                )
            e.printStackTrace()
        }
    }

    // Only fetch from the server when nothing is waiting to be uploaded
    override fun shouldFetch(data: GoalTrackingSummary?): Boolean = pendingList!!.isEmpty()

    override fun createCall(): Call<GoalDailySummary> {
        // DateHelper.formatDate formats the date, and no paging values are sent for a single day.
        return mapper.repository.mApiServiceV2.getGoalTrackingSummary(DateHelper.formatDate(mapper.date))
    }

    override fun loadFromDb(): LiveData<GoalTrackingSummary> {
        return mapper.repository.mGoalTrackingDao.getGoalTrackingSummaryLiveData(mapper.date)
    }
}
