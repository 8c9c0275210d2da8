/*
 * Serves goal-tracking summaries for a date range from the DAO and, when allowed, requests them
 * from the API and upserts the converted results. Unlike the data range resource, it keeps no
 * offset and does not override processContinueFetching. The mapper provides the repository, the
 * range and the fetch flag.
 */
package com.portfolio.platform.data.source

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.goaltracking.response.GoalDailySummary
import com.portfolio.platform.data.source.remote.ApiResponse
import retrofit2.Call
import java.util.Date

typealias GoalTrackingSummaryResponse = ApiResponse<GoalDailySummary>

/**
 * GoalTrackingSummaryRangeResource
 */
class GoalTrackingSummaryRangeResource(
    private val mapper: GoalTrackingSummaryRangeMapper,
    private val downloadingDate: Pair<Date?, Date?>?
) : NetworkBoundResource<List<GoalTrackingSummary>, GoalTrackingSummaryResponse>() {
    override fun onFetchFailed(throwable: Throwable?) {
        FLogger.local.e(GoalTrackingRepository.TAG, "getSummaries onFetchFailed")
    }

    override fun saveCallResult(item: GoalTrackingSummaryResponse) {
        FLogger.local
            .d(
                GoalTrackingRepository.TAG,
                """getSummaries startDate=${mapper.startDate}, endDate=${mapper.endDate} saveCallResult onResponse: response = $item"""
            )
        // Summaries that convert to null are skipped and the rest of the batch is stored. If the
        // upsert throws, the exception is logged and swallowed, and the fetch does not fail.
        try {
            mapper.repository.mGoalTrackingDao.upsertGoalTrackingSummaries(
                item._items.mapNotNull {
                    it.toGoalTrackingSummary()
                }.toMutableList()
            )
        } catch (e: Exception) {
            FLogger.local
                .e(
                    GoalTrackingRepository.TAG,
                    """getSummaries startDate=${mapper.startDate}, endDate=${mapper.endDate} exception=$e}"""
                )
            e.printStackTrace()
        }
    }

    // True only when the mapper allows fetching and calculateRangeDownload produced a pair; the
    // cached data does not affect the decision.
    override fun shouldFetch(data: List<GoalTrackingSummary>?): Boolean =
        mapper.shouldFetch && downloadingDate != null

    override fun createCall(): Call<ApiResponse<GoalDailySummary>> {
        // Null bounds fall back to the mapper's dates. The fixed offset 0 and limit 100 mean every
        // call asks for the same first page of up to 100 summaries.
        return mapper.repository.mApiServiceV2.getGoalTrackingSummaries(
            DateHelper.formatDate(downloadingDate?.first ?: mapper.startDate),
            DateHelper.formatDate(downloadingDate?.second ?: mapper.endDate),
            0,
            100
        )
    }

    // The read covers the mapper's full range even when the request used narrower download dates.
    override fun loadFromDb(): LiveData<List<GoalTrackingSummary>> {
        return mapper.repository.mGoalTrackingDao
            .getGoalTrackingSummariesLiveData(mapper.startDate, mapper.endDate)
    }
}
