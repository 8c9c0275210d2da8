/*
 * Keeps fitness records in a local DAO and uploads the pending ones to the server.
 * pushPendingFitnessData reads the pending rows and hands them to pushFitnessData, which sends
 * them in slices of ten, one insert call per slice. insert wraps each record as ServerFitnessData
 * and awaits the service call. Local rows are deleted only after the last slice succeeds.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.ServerFitnessData
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import java.util.ArrayList
import java.util.Date

class FitnessDataRepository(private val mFitnessDataDao: FitnessDataDao, private val mApiServiceV2: ApiServiceV2) {

    fun getFitnessData(start: Date, end: Date): List<FitnessDataWrapper> {
        return mFitnessDataDao.getFitnessData(start, end)
    }

    /**
     * On success this returns the caller's own list, not the server body. On error it copies the
     * fields into a new ApiErrorResponse so the result fits the List<FitnessDataWrapper> type.
     */
    internal suspend fun insert(list: List<FitnessDataWrapper>): ApiResponse2<List<FitnessDataWrapper>> {
        val fitnessDataWrappers: ApiResponse<ServerFitnessData> = ApiResponse()
        for (fitnessDataWrapper in list) {
            val serverFitnessData = ServerFitnessData(fitnessDataWrapper)
            fitnessDataWrappers.get_items().add(serverFitnessData)
        }
        val call = mApiServiceV2.insertFitnessDataFiles(fitnessDataWrappers)
        val result = call.await()
        return when (result) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "insert onResponse: response = $result")
                ApiSuccessResponse(list)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "insert Failure code=${result.code} message=${result.serverError?.message}")
                ApiErrorResponse(result.code, result.serverError, result.throwable, result.errorItems)
            }
        }
    }

    /**
     * Returns null for an empty list, because the loop never runs.
     */
    internal suspend fun pushFitnessData(list: List<FitnessDataWrapper>): ApiResponse2<List<FitnessDataWrapper>>? {
        var result: ApiResponse2<List<FitnessDataWrapper>>? = null
        var response: ApiResponse2<List<FitnessDataWrapper>>? = null
        val sentFitnessData = ArrayList<FitnessDataWrapper>()
        var startIndex = 0
        val limit = 10
        // With 25 records the slices are [0,10), [10,20) and [20,25). A failed slice is skipped,
        // and the next slice is still sent.
        while (startIndex < list.size) {
            // The end is capped so that subList never reads past list.size.
            var endIndex = startIndex + limit
            if (endIndex > list.size) {
                endIndex = list.size
            }
            FLogger.local.d(TAG, "pushFitnessData listSize=${list.size}, startIndex=$startIndex endIndex=$endIndex")
            val temp = list.subList(startIndex, endIndex)
            response = insert(temp)
            when (response) {
                is ApiSuccessResponse -> {
                    FLogger.local.d(TAG, "pushFitnessData success, bravo!!! startIndex=${startIndex + limit} endIndex=$endIndex")
                    // response holds the slice passed to insert, so only confirmed records are
                    // collected here.
                    sentFitnessData.addAll(response.response!!)
                    startIndex = endIndex
                    if (startIndex >= list.size) {
                        // This deletes every slice that succeeded, but only when the final slice
                        // also succeeds. If the final slice fails, the error is returned and
                        // nothing is deleted.
                        mFitnessDataDao.deleteFitnessData(sentFitnessData)
                        result = ApiSuccessResponse(sentFitnessData, false)
                        break
                    }
                }
                is ApiErrorResponse -> {
                    FLogger.local.d(TAG, "pushFitnessData failed, " +
                            "errorCode=${response.code} startIndex=${startIndex + limit} endIndex=$endIndex")
                    startIndex = endIndex
                    if (startIndex >= list.size) {
                        result = response
                        break
                    }
                }
            }
        }
        return result
    }

    suspend fun pushPendingFitnessData(): ApiResponse2<List<FitnessDataWrapper>>? {
        FLogger.local.d(TAG, "pushPendingFitnessData")
        val pendingFitnessData = mFitnessDataDao.getPendingFitnessData()
        // The empty case returns an empty success here rather than the null that pushFitnessData
        // would give.
        return if (pendingFitnessData.size > 0) {
            pushFitnessData(pendingFitnessData)
        } else
            ApiSuccessResponse(ArrayList())
    }

    fun cleanUp() {
        mFitnessDataDao.deleteAllFitnessData()
    }

    fun saveFitnessData(fitnessDataList: List<FitnessDataWrapper>) {
        mFitnessDataDao.insertFitnessDataList(fitnessDataList)
    }

    companion object {
        private val TAG = FitnessDataRepository::class.java.simpleName
    }
}
