/*
 * Serves goal-tracking records for a date range from the DAO and, when allowed, requests them from
 * the API in pages and upserts what comes back. The mapper supplies the repository, the range and
 * the fetch flag. The resource keeps a mutable offset: createCall reads it and
 * processContinueFetching advances it, so a later createCall asks for the next page. Dates in
 * downloadingDate replace the mapper's range only for the request, while loadFromDb reads the
 * mapper's full range.
 */
package com.portfolio.platform.data.source

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.response.GoalEvent
import com.portfolio.platform.data.source.remote.ApiResponse
import retrofit2.Call
import java.util.Date

typealias GoalTrackingDataResponse = ApiResponse<GoalEvent>

/**
 * GoalTrackingDataRangeResource
 */
class GoalTrackingDataRangeResource(
    private val mapper: GoalTrackingDataRangeMapper,
    private val limit: Int,
    private val downloadingDate: Pair<Date?, Date?>?
) : NetworkBoundResource<List<GoalTrackingData>, GoalTrackingDataResponse>() {
    // Paging offset, advanced by one page each time the server reports more results
    private var offset = 0

    // Returns true only when the response has a range with hasNext set; a missing range or hasNext
    // false stops paging. With limit 300, offsets go 0, 300, 600 across three pages.
    override fun processContinueFetching(item: GoalTrackingDataResponse): Boolean {
        item._range?.let {
            if (it.isHasNext) {
                FLogger.local
                    .d(GoalTrackingRepository.TAG, "getGoalTrackingDataList processContinueFetching hasNext")
                offset += limit
                return true
            }
        }
        return false
    }

    override fun onFetchFailed(throwable: Throwable?) {
        FLogger.local.e(GoalTrackingRepository.TAG, "getGoalTrackingDataList onFetchFailed")
    }

    override fun saveCallResult(item: GoalTrackingDataResponse) {
        FLogger.local
            .d(
                GoalTrackingRepository.TAG,
                """getGoalTrackingDataList startDate=${mapper.startDate}, endDate=${mapper.endDate} saveCallResult onResponse: response = $item"""
            )
        // Items that convert to null are skipped and the rest of the page is stored. If the upsert
        // throws, the exception is logged and swallowed, and the fetch does not fail.
        try {
            mapper.repository.mGoalTrackingDao.upsertGoalTrackingDataList(
                item._items.mapNotNull {
                    it.toGoalTrackingData()
                }.toMutableList()
            )
        } catch (e: Exception) {
            FLogger.local
                .e(
                    GoalTrackingRepository.TAG,
                    """getGoalTrackingDataList startDate=${mapper.startDate}, endDate=${mapper.endDate} exception=$e"""
                )
            e.printStackTrace()
        }
    }

    // Both conditions must hold; if either is false this returns false, whatever the cached data
    // is.
    override fun shouldFetch(data: List<GoalTrackingData>?): Boolean = mapper.shouldFetch && downloadingDate != null

    // Each bound falls back to the mapper's date when the pair or that element is null; offset and
    // limit select the page.
    override fun createCall(): Call<ApiResponse<GoalEvent>> {
        return mapper.repository.mApiServiceV2.getGoalTrackingDataList(
            DateHelper.formatDate(downloadingDate?.first ?: mapper.startDate),
            DateHelper.formatDate(downloadingDate?.second ?: mapper.endDate),
            offset,
            limit
        )
    }

    // The read uses the mapper's range even when the request used narrower download dates.
    override fun loadFromDb(): LiveData<List<GoalTrackingData>> {
        return mapper.repository.mGoalTrackingDao.getGoalTrackingDataListLiveData(mapper.startDate, mapper.endDate)
    }
}
