/*
 * Keeps heart rate samples in sync between a local DAO and a paginated server API.
 * fetchHeartRateSamples pulls pages from the server, converts each item and upserts the converted
 * samples, calling itself again while the server reports more pages. getHeartRateSamples serves
 * samples from the database as LiveData. It watches the fitness data rows for the same days and,
 * through a NetworkBoundResource, decides whether to download and which range, in pages of 300.
 * insertFromDevice stores samples recorded on the device, and cleanUp deletes every stored sample.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.solrerio.blesdk.obfuscated.Resource
import androidx.lifecycle.switchMap
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.heartrate.HeartRate
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import retrofit2.Call
import java.util.Date

/**
 * Every write path goes through mHeartRateSampleDao, so getHeartRateSamples shows whatever the
 * fetch paths and insertFromDevice have stored.
 */
class HeartRateSampleRepository(
    internal val mHeartRateSampleDao: HeartRateSampleDao,
    private val mFitnessDataDao: FitnessDataDao,
    internal val mApiService: ApiServiceV2
) {
    /**
     * When paging recurses, each recursive call's result replaces the current one, so the caller
     * gets the last page's response, and earlier pages are already saved by then. With the default
     * limit of 100, pages are requested at offsets 0, 100, 200 and so on until the range reports
     * no next page.
     */
    suspend fun fetchHeartRateSamples(
        start: Date,
        end: Date,
        offset: Int = 0,
        limit: Int = 100
    ): ApiResponse2<ApiResponse<HeartRate>> {
        FLogger.local.d(TAG, "fetchHeartRateSamples: start = $start, end = $end")
        val startDate = DateHelper.formatDate(start)
        val endDate = DateHelper.formatDate(end)
        val result = mApiService.getHeartRateSamples(startDate, endDate, offset, limit).await()
        when (result) {
            is ApiSuccessResponse -> {
                // A success without a body is passed back unchanged and nothing is stored.
                result.response ?: return result
                try {
                    val data = result.response.get_items()
                    // Only fresh (non-cached) responses are saved
                    if (!result.isFromCache) {
                        val dataToInsert: MutableList<HeartRateSample> = mutableListOf()

                        for (item in data) {
                            // Items that convert to null are dropped rather than stored.
                            val heartRateSample = item.toHeartRateSample()
                            heartRateSample?.let {
                                dataToInsert.add(it)
                            }
                        }
                        // Skipping the upsert avoids a DAO write when the page was empty or no
                        // item converted.
                        if (dataToInsert.isNotEmpty()) {
                            mHeartRateSampleDao.upsertHeartRateSampleList(dataToInsert)
                        }
                    }
                    // Fetch the next page while the server reports more data
                    result.response.get_range()?.let {
                        if (it.isHasNext) {
                            return fetchHeartRateSamples(start, end, offset.plus(limit), limit)
                        }
                    }
                } catch (ex: Exception) {
                    FLogger.local
                        .e(TAG, "fetchHeartRateSamples exception=$ex")
                    return ApiErrorResponse(600, null, ex)
                }
            }
            is ApiErrorResponse -> {
                // Error responses are only logged and then returned to the caller as received.
                FLogger.local.d(
                    TAG,
                    "fetchHeartRateSamples Failure code=${result.code} message=${result.serverError?.message
                        ?: result.serverError?.userMessage ?: ""}"
                )
            }
        }
        return result
    }

    fun cleanUp() {
        mHeartRateSampleDao.deleteAllHeartRateSamples()
    }

    fun getHeartRateSamples(
        start: Date,
        end: Date,
        shouldFetch: Boolean
    ): LiveData<Resource<List<HeartRateSample>>> {
        // Widening to whole days means a start at 14:00 still loads samples from midnight of that
        // day.
        val startDate = DateHelper.getStartOfDay(start)
        val endDate = DateHelper.getEndOfDay(end)
        // Each emission of fitness data for the range builds a fresh resource, so offset restarts
        // at 0 and the download range is recomputed from the new rows.
        return (mFitnessDataDao.getFitnessDataLiveData(
                startDate,
                endDate
            )).switchMap {
            val fitnessDataList = it
            var offset = 0
            // downloadingDate is null when calculateRangeDownload yields no range, and shouldFetch
            // then disables the network call.
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDate, endDate)
            return@switchMap object :
                NetworkBoundResource<List<HeartRateSample>, ApiResponse<HeartRate>>() {

                override fun loadFromDb(): LiveData<List<HeartRateSample>> {
                    FLogger.local
                        .d(TAG, "getHeartRateSamples loadFromDb isNotToday day = $end")
                    return mHeartRateSampleDao.getHeartRateSamples(startDate, endDate)
                }

                override fun shouldFetch(data: List<HeartRateSample>?): Boolean {
                    return shouldFetch && downloadingDate != null
                }

                override fun createCall(): Call<ApiResponse<HeartRate>> {
                    // This reads the captured offset, so a call made after processContinueFetching
                    // has advanced it asks for the next 300 samples. A missing download bound
                    // falls back to the day-aligned range.
                    return mApiService.getHeartRateSamples(
                        DateHelper.formatDate(downloadingDate?.first ?: startDate),
                        DateHelper.formatDate(downloadingDate?.second ?: endDate), offset, 300
                    )
                }

                override fun saveCallResult(item: ApiResponse<HeartRate>) {
                    FLogger.local.d(
                        TAG,
                        "getHeartRateSamples saveCallResult onResponse: response = ${item.get_items().size}" +
                                " hasNext=${item.get_range()?.isHasNext}"
                    )
                    val heartRateSamples = arrayListOf<HeartRateSample>()
                    for (heartRate in item.get_items()) {
                        val heartRateSample = heartRate.toHeartRateSample()
                        heartRateSample?.let {
                            heartRateSamples.add(it)
                        }
                    }
                    // Unlike fetchHeartRateSamples, this upserts even when no item converted.
                    mHeartRateSampleDao.upsertHeartRateSampleList(heartRateSamples)
                }

                override fun processContinueFetching(response: ApiResponse<HeartRate>): Boolean {
                    response.get_range()?.apply {
                        if (isHasNext) {
                            FLogger.local.d(
                                TAG,
                                "getHeartRateSamples processContinueFetching hasNext"
                            )
                            // The offset advances by the same fixed page size of 300 used in
                            // createCall, giving 0, 300, 600 and so on.
                            offset = offset.plus(300)
                            return true
                        }
                        return false
                    }
                    // A response without a range also stops paging.
                    return false
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getHeartRateSamples onFetchFailed")
                }
            }.asLiveData()
        }
    }

    fun insertFromDevice(heartRateSamples: MutableList<HeartRateSample>) {
        FLogger.local
            .d(TAG, "insertFromDevice: heartRateSamples = $heartRateSamples")
        // Device samples use insert, while server data uses upsert.
        mHeartRateSampleDao.insertHeartRateSamples(heartRateSamples)
    }

    companion object {
        /**
         * This log tag is shared by every message in this class.
         */
        internal val TAG = HeartRateSampleRepository::class.java.simpleName
    }

}
