/*
 * Keeps goal-tracking events, daily summaries and the goal target in step between a local DAO and
 * a remote API. Rows recorded locally carry a pinType that marks what still has to be sent. The
 * push path reads every pending row, sends it in chunks of 100 through insert or delete, and then
 * clears or removes each row the server accepts. The load and LiveData paths read pages from the
 * server, convert and upsert them, and set a shared-preferences flag when data arrived. Screens
 * observe the DAO through NetworkBoundResource objects or paged lists, and their source factories
 * are recorded so that removePagingListener and cleanUp can detach them later.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import kotlinx.coroutines.Dispatchers
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.paging.LivePagedListBuilder
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import androidx.paging.PagedList
import com.solrerio.blesdk.obfuscated.Resource
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import androidx.lifecycle.switchMap
import com.solrerio.blesdk.obfuscated.await
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.GoalSetting
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.goaltracking.response.GoalDailySummary
import com.portfolio.platform.data.model.goaltracking.response.GoalEvent
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDataSourceFactory
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingSummaryDataSourceFactory
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingSummaryLocalDataSource
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.UpsertApiResponse
import com.portfolio.platform.helper.PagingRequestHelper
import retrofit2.Call
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The database handle is only written to a log line here, and every read and write goes through
 * mGoalTrackingDao. mUserRepository is consulted only for the current user id before an insert.
 */
class GoalTrackingRepository(
    private val mGoalTrackingDatabase: GoalTrackingDatabase,
    val mGoalTrackingDao: GoalTrackingDao,
    private val mUserRepository: UserRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    val mApiServiceV2: ApiServiceV2
) {
    /**
     * Holds the summary source factories created by getSummariesPaging, so removePagingListener
     * can detach the observer of each factory's local data source and then empty the list.
     */
    private var mSourceFactoryList = mutableListOf<GoalTrackingSummaryDataSourceFactory>()
    /**
     * Holds the raw-data source factories from getGoalTrackingDataPaging, so they can be detached
     * in the same way.
     */
    private var mSourceDataFactoryList = mutableListOf<GoalTrackingDataSourceFactory>()

    /**
     * Paging observers are detached first, so the factories' data sources stop observing before
     * summaries, raw rows and the goal setting are deleted from the DAO.
     */
    fun cleanUp() {
        FLogger.local.d(TAG, "cleanUp")
        removePagingListener()
        mGoalTrackingDao.deleteAllGoalTrackingSummaries()
        mGoalTrackingDao.deleteAllGoalTrackingData()
        mGoalTrackingDao.deleteGoalSetting()
    }

    /**
     * Downloads and stores every event page in the range by calling itself while the server's
     * range reports a next page. For example, with the defaults a first call at offset 0 and limit
     * 100 whose range has hasNext calls itself at offset 100, then 200, until a page has no next.
     * The value returned is the response of that last page, not a merged list. A cached response
     * is returned without being stored, and an error response is only logged.
     */
    suspend fun loadGoalTrackingDataList(
        startDate: Date,
        endDate: Date,
        offset: Int = 0,
        limit: Int = 100
    ): ApiResponse2<ApiResponse<GoalEvent>> {
        FLogger.local.d(TAG, "loadGoalTrackingDataList startDate=$startDate, endDate=$endDate")
        var response = mApiServiceV2.getGoalTrackingDataList(
            DateHelper.formatDate(startDate),
            DateHelper.formatDate(endDate),
            offset,
            limit
        ).await()
        if (response is ApiSuccessResponse) {
            response.response?.let {
                // A response served from cache is handed back untouched, so cached pages never
                // reach the DAO or set the changed flag.
                if (response.isFromCache) {
                    return response
                }
                try {
                    // Events that cannot be converted are skipped and the rest of the page is
                    // stored.
                    val goalTrackingDataList = it._items.mapNotNull { goalEvent ->
                        goalEvent.toGoalTrackingData()
                    }
                    mGoalTrackingDao.upsertGoalTrackingDataList(goalTrackingDataList.toMutableList())
                    // The flag follows the raw page, so a page whose events all fail conversion
                    // still sets it.
                    if (it._items.isNotEmpty()) {
                        mSharedPreferencesManager.setGoalTrackingDataChanged(true)
                    }
                    val curRange = it._range
                    // With no range, the current response is returned here. With a range but no
                    // next page, the let block finishes and control reaches the final return with
                    // the same response.
                    curRange?.let {
                        if (it.isHasNext) {
                            val curOffset = offset + limit
                            return loadGoalTrackingDataList(startDate, endDate, curOffset, limit)
                        }
                    } ?: return response
                } catch (e: Exception) {
                    // Any exception from conversion or the upsert is logged and the page's
                    // response is still returned as if it had been stored.
                    FLogger.local.e(TAG, "loadGoalTrackingDataList exception=$e")
                    e.printStackTrace()
                }
            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(
                TAG,
                "loadGoalTrackingDataList Failure code=${response.code} message=${response.serverError?.message
                    ?: response.serverError?.userMessage
                    ?: ""}"
            )
        }
        return response
    }

    /**
     * The LiveData getters below switchMap on this pending-row LiveData, so every change to
     * pending rows in the range builds a fresh resource.
     */
    private fun getPendingGoalTrackingDataListLiveData(
        startDate: Date,
        endDate: Date
    ): LiveData<List<GoalTrackingData>> {
        return mGoalTrackingDao.getPendingGoalTrackingDataListLiveData(startDate, endDate)
    }

    /**
     * Blocking counterpart that returns the pending rows in the range straight from the DAO.
     */
    fun getPendingGoalTrackingDataList(startDate: Date, endDate: Date): List<GoalTrackingData> {
        return mGoalTrackingDao.getPendingGoalTrackingDataList(startDate, endDate)
    }

    /**
     * A factory whose localDataSource is null is skipped. Both lists are cleared afterward, so no
     * factory is detached twice or kept past this call.
     */
    fun removePagingListener() {
        mSourceDataFactoryList.forEach { goalTrackingDataSourceFactory ->
            goalTrackingDataSourceFactory.localDataSource?.removePagingObserver()
        }
        mSourceDataFactoryList.clear()
        mSourceFactoryList.forEach { goalTrackingDataSourceFactory ->
            goalTrackingDataSourceFactory.localDataSource?.removePagingObserver()
        }
        mSourceFactoryList.clear()
    }

    /**
     * Makes one DAO call per row, by id. An empty list only writes the log line.
     */
    private fun removeDeletedGoalTrackingList(goalTrackingDataList: List<GoalTrackingData>) {
        FLogger.local.d(
            TAG,
            "removeDeletedGoalTrackingList goalTrackingDataList size= ${goalTrackingDataList.size}"
        )
        goalTrackingDataList.forEach { goalTrackingData ->
            mGoalTrackingDao.removeDeletedGoalTrackingData(goalTrackingData.id)
        }
    }

    /**
     * Sets pinType on the caller's objects in place before upserting, so the list passed in shows
     * the new value afterward too.
     */
    private fun updateGoalTrackingPinType(
        goalTrackingDataList: List<GoalTrackingData>,
        pinType: Int
    ) {
        goalTrackingDataList.forEach { it.pinType = pinType}
        mGoalTrackingDao.upsertListGoalTrackingData(goalTrackingDataList)
    }

    /**
     * Pushes with a callback that only logs the outcome, so the caller learns nothing about
     * success or failure.
     */
    suspend fun pushPendingGoalTrackingDataList() {
        FLogger.local.d(TAG, "pushPendingGoalTrackingDataList")
        pushPendingGoalTrackingDataList(object : PushPendingGoalTrackingDataListCallback {
            override fun onFail(errorCode: Int) {
                FLogger.local.e(
                    GoalTrackingRepository::class.java.simpleName,
                    "pushPendingData - onFail: $errorCode"
                )
            }

            override fun onSuccess(pushPendingDataList: List<GoalTrackingData>) {
                FLogger.local.e(
                    GoalTrackingRepository::class.java.simpleName,
                    "pushPendingData - onSuccess: $pushPendingDataList"
                )
            }
        })
    }

    /**
     * Reads every pending row from the DAO, not just one date range. An empty result calls onFail
     * with 404 without sending any request. Otherwise the rows go to
     * saveGoalTrackingDataListToServer, which reports through the same callback.
     */
    suspend fun pushPendingGoalTrackingDataList(callback: PushPendingGoalTrackingDataListCallback?) {
        FLogger.local.d(TAG, "pushPendingGoalTrackingDataList mGoalTrackingDatabase=$mGoalTrackingDatabase")
        val pendingList = mGoalTrackingDao.getPendingGoalTrackingDataList()
        if (pendingList.size > 0) {
            saveGoalTrackingDataListToServer(pendingList, callback)
        } else {
            callback?.onFail(404)
        }
    }

    /**
     * Sends the rows in chunks of 100; for example, 250 rows give chunks [0,100), [100,200) and
     * [200,250), with the last end index clamped to the size. Within a chunk, CREATE and UPDATE
     * rows go through insert and DELETE rows through delete, and rows with any other pinType are
     * not sent. A failed call is logged and the loop goes on, so later chunks are still sent.
     */
    private suspend fun saveGoalTrackingDataListToServer(
        pushPendingGoalTrackingDataList: List<GoalTrackingData>,
        callback: PushPendingGoalTrackingDataListCallback?
    ) {
        val result = mutableListOf<GoalTrackingData>()
        var offset = 0
        val limit = 100
        while (offset < pushPendingGoalTrackingDataList.size) {
            var endIndex: Int = offset + limit
            if (endIndex > pushPendingGoalTrackingDataList.size) {
                endIndex = pushPendingGoalTrackingDataList.size
            }
            FLogger.local.d(TAG, "saveGoalTrackingDataListToServer startIndex=$offset endIndex=$endIndex")
            val subList = pushPendingGoalTrackingDataList.subList(offset, endIndex)
            val addedItems =
                subList.filter { goalTrackingData -> goalTrackingData.pinType == PinType.CREATE.value || goalTrackingData.pinType == PinType.UPDATE.value }
            val pendingItemsDeleted =
                subList.filter { goalTrackingData -> goalTrackingData.pinType == PinType.DELETE.value }
            if (addedItems.isNotEmpty()) {
                // insert also returns success for a 422, so those rows count toward result.
                when (val response = insert(addedItems)) {
                    is ApiSuccessResponse -> {
                        FLogger.local.d(
                            TAG,
                            "saveGoalTrackingDataListToServer success, bravo!!! startIndex=$offset endIndex=$endIndex"
                        )
                        // A success without a body throws NullPointerException out of this method,
                        // which skips the remaining chunks and the callback.
                        result.addAll(response.response ?: throw NullPointerException())
                    }
                    is ApiErrorResponse -> {
                        FLogger.local.d(
                            TAG,
                            "saveGoalTrackingDataListToServer failed, errorCode=${response.code} ${"startIndex=$offset endIndex=$endIndex"}"
                        )
                    }
                }
            }
            if (pendingItemsDeleted.isNotEmpty()) {
                val response = delete(pendingItemsDeleted)
                if (response is ApiSuccessResponse) {
                    FLogger.local.d(
                        TAG,
                        "saveGoalTrackingDataListToServer success, bravo!!! startIndex=$offset endIndex=$endIndex"
                    )
                    result.addAll(response.response ?: throw NullPointerException())
                } else if (response is ApiErrorResponse) {
                    FLogger.local.d(
                        TAG,
                        "saveGoalTrackingDataListToServer failed, errorCode=${response.code} ${"startIndex=$offset endIndex=$endIndex"}"
                    )
                }
            }
            // Advances by the fixed limit, so the loop ends once offset reaches or passes the size
            // after the last short chunk.
            offset += limit
        }
        // onSuccess receives only the rows returned by successful calls across all chunks. If none
        // succeeded, onFail receives 600.
        if (result.isNotEmpty()) {
            callback?.onSuccess(result)
        } else {
            callback?.onFail(600)
        }
    }

    /**
     * Deletes rows on the server by id, sent as a JSON object whose "_ids" array holds the ids in
     * list order. On success the local rows are removed and the input list comes back as success.
     * A 422 is also turned into success with the full input list, after local removal of only the
     * flagged rows. Any other error is returned as a new ApiErrorResponse carrying the same code,
     * server error, throwable and error items.
     */
    suspend fun delete(goalTrackingDataList: List<GoalTrackingData>) : ApiResponse2<List<GoalTrackingData>> {
        FLogger.local.d(
            TAG,
            "deleteGoalTrackingDataList: sampleRawList =" + goalTrackingDataList.size
        )
        val jsonArray = JsonArray()
        for (goalTrackingData in goalTrackingDataList) {
            val id = goalTrackingData.id
            try {
                jsonArray.add(id)
            } catch (e: Exception) {
                FLogger.local.e(
                    TAG,
                    "updateGoalSetting exception=$e"
                )
                e.printStackTrace()
            }
        }
        val wrapperData = JsonObject()
        wrapperData.add("_ids", jsonArray)
        val response = mApiServiceV2.deleteGoalTrackingData(wrapperData).await()
        when (response) {
            is ApiSuccessResponse -> {
                FLogger.local.d(
                    TAG,
                    "deleteGoalTrackingDataList onResponse: response = $response"
                )
                removeDeletedGoalTrackingList(goalTrackingDataList)
                return ApiSuccessResponse(goalTrackingDataList)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(
                    TAG,
                    "deleteGoalTrackingDataList Failure code=${response.code} message=${response.serverError?.message}"
                )
                if (response.code == 422) {
                    // process 404 errors
                    val goalTrackingDataList422: MutableList<GoalTrackingData> =
                        mutableListOf()
                    // Error items are only read when the error body text is non-empty, and removal
                    // then runs even if parsing fails.
                    if (!TextUtils.isEmpty(response.errorItems)) {
                        val typeToken = object : TypeToken<UpsertApiResponse<ServerError>>() {}.type
                        try {
                            val gson = Gson()
                            val errorUserSettings: UpsertApiResponse<ServerError> = gson.fromJson(
                                response.errorItems,
                                typeToken
                            )
                            if (errorUserSettings._items.isNotEmpty()) {
                                for (i in errorUserSettings._items.indices) {
                                    // Error item i is matched to goalTrackingDataList[i], so the
                                    // server's list is read in request order. For example, codes
                                    // [x, 404001] flag only the second row, which gets pinType 0
                                    // and is removed.
                                    if (errorUserSettings._items[i].code == 404001) {
                                        val goalTrackingData = goalTrackingDataList[i]
                                        goalTrackingData.pinType = 0
                                        goalTrackingDataList422.add(goalTrackingData)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A parse failure is logged, and removal still runs on whatever rows
                            // were collected before it.
                            FLogger.local
                                .e(TAG, "insertGoalTrackingDataList ex=$e")
                            e.printStackTrace()
                        }
                        // Remove deleted pin type data
                        removeDeletedGoalTrackingList(goalTrackingDataList422)
                    }
                    // The 422 result is success with the whole input, including unmatched rows,
                    // which stay in the DAO unchanged.
                    return ApiSuccessResponse(goalTrackingDataList)
                }
                return ApiErrorResponse(response.code, response.serverError, response.throwable, response.errorItems)
            }
        }
    }

    /**
     * Hands the row to the DAO's raw-data delete, then pushes every pending row within the same
     * coroutine.
     */
    suspend fun deleteGoalTracking(rawData: GoalTrackingData) {
        FLogger.local.d(
            TAG,
            "deleteGoalTracking $rawData"
        )
        mGoalTrackingDao.deleteGoalTrackingRawData(rawData)
        pushPendingGoalTrackingDataList()
    }

    /**
     * Stores rows from the device and flags the data as changed only for a non-empty list. It then
     * pushes every pending row, even when nothing new was added.
     */
    suspend fun insertFromDevice(goalTrackingDataList: List<GoalTrackingData>) {
        FLogger.local.d(TAG, "insertFromDevice: goalTrackingDataList = ${goalTrackingDataList.size}")
        mGoalTrackingDao.addGoalTrackingRawDataList(goalTrackingDataList)
        if (goalTrackingDataList.isNotEmpty()) {
            mSharedPreferencesManager.setGoalTrackingDataChanged(true)
        }
        pushPendingGoalTrackingDataList()
    }

    /**
     * Uploads rows as a JSON object with an "_items" array. A missing user or empty user id
     * returns ApiErrorResponse 600 before any request is made. On success only the rows that were
     * serialized get pinType 0, yet the result carries the whole input list. A 422 also returns
     * success with the input list, after pinType is cleared only on rows whose error item code is
     * 409000 or 409001.
     */
    suspend fun insert(goalTrackingDataList: List<GoalTrackingData>) : ApiResponse2<List<GoalTrackingData>> {
        FLogger.local.d(
            TAG,
            "insertGoalTrackingDataList: sampleRawList =" + goalTrackingDataList.size
        )
        val userId = mUserRepository.getCurrentUser()?.userId
        if (TextUtils.isEmpty(userId)) {
            FLogger.local.d(
                TAG,
                "insertGoalTrackingDataList userId is null"
            )
            return ApiErrorResponse(600, ServerError(600, ""), null)
        }
        val jsonArray = JsonArray()
        // sentList keeps the order of the JSON array, and the 422 handling relies on that order to
        // map error items back to rows.
        val sentList = mutableListOf<GoalTrackingData>()
        // Each row is sent with its id, date, trackedAt and timezoneOffset. A row that fails to
        // serialize is logged and left out of the request, and it stays pending.
        for (goalTrackingData in goalTrackingDataList) {
            val id = goalTrackingData.id
            val trackedAt = goalTrackingData.trackedAt
            val timezoneOffset = goalTrackingData.timezoneOffsetInSecond
            val date = goalTrackingData.date
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("id", id)
                jsonObject.addProperty("date", DateHelper.formatDate(date))
                // date goes through formatDate, while trackedAt is converted with toDate and
                // formatted as UTC ISO.
                jsonObject.addProperty("trackedAt", DateHelper.formatUtcIso(trackedAt.toDate()))
                jsonObject.addProperty("timezoneOffset", timezoneOffset)
                jsonArray.add(jsonObject)
                sentList.add(goalTrackingData)
            } catch (e: Exception) {
                FLogger.local.e(
                    TAG,
                    "updateGoalSetting exception=$e"
                )
                e.printStackTrace()
            }
        }
        val wrapperData = JsonObject()
        wrapperData.add("_items", jsonArray)
        val response = mApiServiceV2.insertGoalTrackingDataList(wrapperData).await()
        when (response) {
            is ApiSuccessResponse -> {
                FLogger.local.d(
                    TAG,
                    "insertGoalTrackingDataList onResponse: response = $response"
                )
                updateGoalTrackingPinType(sentList, 0)
                return ApiSuccessResponse(goalTrackingDataList)
            }
            is ApiErrorResponse -> {
                    FLogger.local.d(
                        TAG,
                        "insertGoalTrackingDataList Failure code=${response.code} message=${response.serverError?.message}"
                    )
                    if (response.code == 422) {
                        val goalTrackingDataList422: MutableList<GoalTrackingData> =
                            mutableListOf()
                        if (!TextUtils.isEmpty(response.errorItems)) {
                            val typeToken = object : TypeToken<UpsertApiResponse<ServerError>>() {}.type
                            try {
                                val gson = Gson()
                                val errorUserSettings: UpsertApiResponse<ServerError> = gson.fromJson(response.errorItems,
                                    typeToken)
                                if (errorUserSettings._items.isNotEmpty()) {
                                    for (i in errorUserSettings._items.indices) {
                                        if (errorUserSettings._items[i].code == 409000 ||
                                            errorUserSettings._items[i].code == 409001) {
                                            // Error item i maps to sentList[i], not the input
                                            // list, so rows left out during serialization do not
                                            // shift the indexes. For example, if the second of
                                            // three rows failed to serialize, error item 1 refers
                                            // to the third input row.
                                            val goalTrackingData = sentList[i]
                                            goalTrackingData.pinType = 0
                                            goalTrackingDataList422.add(goalTrackingData)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse failure is logged, and the upsert below still runs on
                                // whatever was collected before it.
                                FLogger.local
                                    .e(TAG, "insertGoalTrackingDataList ex=$e")
                                e.printStackTrace()
                            }
                            // Only the matched rows, now with pinType 0, are upserted; all other
                            // rows keep their pinType.
                            mGoalTrackingDao.upsertListGoalTrackingData(goalTrackingDataList422)
                        }
                        return ApiSuccessResponse(goalTrackingDataList)
                    }
                    return ApiErrorResponse(response.code, response.serverError, response.throwable, response.errorItems)
            }
        }
    }

    /**
     * Fetches a single page of daily summaries (offset 0, limit 100) and, unlike
     * loadGoalTrackingDataList, does not follow further pages. A cached response is returned
     * without storing, and the response is returned in every case.
     */
    suspend fun loadSummaries(
        startDate: Date,
        endDate: Date
    ): ApiResponse2<ApiResponse<GoalDailySummary>> {
        FLogger.local.d(TAG, "loadSummaries startDate=$startDate, endDate=$endDate")
        var response = mApiServiceV2.getGoalTrackingSummaries(
            DateHelper.formatDate(startDate),
            DateHelper.formatDate(endDate),
            0,
            100
        ).await()
        if (response is ApiSuccessResponse) {
            response.response?.let {
                if (response.isFromCache) {
                    return response
                }
                try {
                    // A null conversion throws inside the try, so the page is not stored and only
                    // the log records it.
                    val goalTrackingSummaries = it._items.map { goalEvent ->
                        goalEvent.toGoalTrackingSummary()!!
                    }
                    mGoalTrackingDao.upsertGoalTrackingSummaries(goalTrackingSummaries.toMutableList())
                    // Summaries are upserted whenever conversion succeeds, but the flag needs at
                    // least one item with mTotalTracked above 0. For example, a page where every
                    // day tracked 0 returns before the flag is set.
                    val filterNonZeroList = it._items.filter { item -> item.mTotalTracked > 0 }
                    if (filterNonZeroList.isEmpty()) {
                        return response
                    }
                    mSharedPreferencesManager.setGoalTrackingDataChanged(true)
                } catch (e: Exception) {
                    FLogger.local.e(TAG, "loadSummaries exception=$e")
                    e.printStackTrace()
                }
            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(
                TAG,
                "loadSummaries Failure code=${response.code} message=${response.serverError?.message
                    ?: response.serverError?.userMessage
                    ?: ""}"
            )
        }
        return response
    }

    /**
     * Each emission of the pending-row LiveData for the range builds a new NetworkBoundResource.
     * Its loadFromDb reads the stored summaries, its createCall requests one page of up to 100,
     * and its shouldFetch returns the caller's flag whatever the stored data holds.
     */
    fun getSummaries(
        startDate: Date,
        endDate: Date,
        shouldFetch: Boolean
    ): LiveData<Resource<List<GoalTrackingSummary>>> {
        FLogger.local.d(TAG, "getSummaries startDate=$startDate, endDate=$endDate")
        return getPendingGoalTrackingDataListLiveData(startDate, endDate).switchMap {
            return@switchMap object :
                NetworkBoundResource<List<GoalTrackingSummary>, ApiResponse<GoalDailySummary>>() {
                override fun saveCallResult(item: ApiResponse<GoalDailySummary>) {
                    val goalTrackingSummaries = item._items.map { goalDailySummary ->
                        goalDailySummary.toGoalTrackingSummary()!!
                    }
                    mGoalTrackingDao.upsertGoalTrackingSummaries(goalTrackingSummaries.toMutableList())
                    // Every converted summary is upserted, and the changed flag is set only when
                    // some item tracked more than zero.
                    val filterNonZeroList = item._items.filter { it.mTotalTracked > 0 }
                    if (filterNonZeroList.isEmpty()) return
                    mSharedPreferencesManager.setGoalTrackingDataChanged(true)
                }

                override fun shouldFetch(data: List<GoalTrackingSummary>?): Boolean {
                    return shouldFetch
                }

                override fun loadFromDb(): LiveData<List<GoalTrackingSummary>> {
                    return mGoalTrackingDao.getGoalTrackingSummariesLiveData(
                        startDate,
                        endDate
                    )
                }

                override fun createCall(): Call<ApiResponse<GoalDailySummary>> {
                    return mApiServiceV2.getGoalTrackingSummaries(
                        DateHelper.formatDate(startDate),
                        DateHelper.formatDate(endDate),
                        0,
                        100
                    )
                }

                /**
                 * A failed fetch is only logged, and no local state changes.
                 */
                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getSummaries onFetchFailed")
                }

            }.asLiveData()
        }
    }

    /**
     * Single-day form of getSummaries: pending rows for that one date drive the switchMap, and the
     * request uses the date as both start and end. shouldFetch is always true, so every rebuild
     * queries the server.
     */
    fun getSummary(
        date: Date
    ): LiveData<Resource<GoalTrackingSummary>> {
        FLogger.local.d(TAG, "getSummary date=$date")
        return getPendingGoalTrackingDataListLiveData(date, date).switchMap {
            return@switchMap object : NetworkBoundResource<GoalTrackingSummary, ApiResponse<GoalDailySummary>>() {
                override fun saveCallResult(item: ApiResponse<GoalDailySummary>) {
                    // Only the first item is stored. An empty page or a null conversion writes
                    // nothing.
                    item._items.firstOrNull()?.let {
                        val goalTrackingSummary = it.toGoalTrackingSummary() ?: return@let
                        mGoalTrackingDao.upsertGoalTrackingSummary(goalTrackingSummary)
                    }
                }

                override fun shouldFetch(data: GoalTrackingSummary?): Boolean {
                    return true
                }

                override fun loadFromDb(): LiveData<GoalTrackingSummary> {
                    return mGoalTrackingDao.getGoalTrackingSummaryLiveData(date)
                }

                override fun createCall(): Call<ApiResponse<GoalDailySummary>> {
                    return mApiServiceV2.getGoalTrackingSummaries(
                        DateHelper.formatDate(date),
                        DateHelper.formatDate(date),
                        0,
                        100
                    )
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getSummary onFetchFailed")
                }

            }.asLiveData()
        }
    }

    /**
     * Raw events for a range, built the same way as getSummaries. saveCallResult stores just the
     * one requested page of up to 100 and sets the changed flag when conversion produced any rows.
     */
    fun getGoalTrackingDataList(
        startDate: Date,
        endDate: Date,
        shouldFetch: Boolean
    ): LiveData<Resource<List<GoalTrackingData>>> {
        FLogger.local.d(TAG, "getGoalTrackingDataList startDate=$startDate, endDate=$endDate")
        return getPendingGoalTrackingDataListLiveData(startDate, endDate).switchMap {
            return@switchMap object :
                NetworkBoundResource<List<GoalTrackingData>, ApiResponse<GoalEvent>>() {
                override fun saveCallResult(item: ApiResponse<GoalEvent>) {
                    // Here a null conversion throws inside saveCallResult, whereas
                    // loadGoalTrackingDataList skips such events.
                    val goalTrackingDataList = item._items.map { goalEvent ->
                        goalEvent.toGoalTrackingData()!!
                    }
                    mGoalTrackingDao.upsertGoalTrackingDataList(goalTrackingDataList.toMutableList())
                    if (goalTrackingDataList.isNotEmpty()) {
                        mSharedPreferencesManager.setGoalTrackingDataChanged(true)
                    }
                }

                override fun shouldFetch(data: List<GoalTrackingData>?): Boolean {
                    return shouldFetch
                }

                override fun loadFromDb(): LiveData<List<GoalTrackingData>> {
                    return mGoalTrackingDao.getGoalTrackingDataListLiveData(startDate, endDate)
                }

                override fun createCall(): Call<ApiResponse<GoalEvent>> {
                    return mApiServiceV2.getGoalTrackingDataList(
                        DateHelper.formatDate(startDate),
                        DateHelper.formatDate(endDate),
                        0,
                        100
                    )
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getGoalTrackingDataList onFetchFailed")
                }

            }.asLiveData()
        }
    }

    /**
     * Builds a paged list of summaries over a new factory, which gets a calendar set to the key
     * calculateNextKey returns for the current time and createdDate. The factory is recorded for
     * later detachment. Pages hold 30 items, with no placeholders and a prefetch distance of 5.
     * refresh invalidates the current local data source and retry asks its helper to retry failed
     * requests; both do nothing while that source is null.
     */
    fun getSummariesPaging(
        goalTrackingRepository: GoalTrackingRepository,
        goalTrackingDao: GoalTrackingDao,
        goalTrackingDatabase: GoalTrackingDatabase,
        createdDate: Date,
        appExecutors: AppExecutors,
        listener: PagingRequestHelper.Listener
    ): Listing<GoalTrackingSummary> {
        FLogger.local.d(TAG, "getSummariesPaging")
        val key = GoalTrackingSummaryLocalDataSource.calculateNextKey(Calendar.getInstance().time, createdDate)
        val requestCalendar = Calendar.getInstance().apply {
            time = key
        }
        val sourceFactory = GoalTrackingSummaryDataSourceFactory(
            goalTrackingRepository,
            goalTrackingDao,
            goalTrackingDatabase,
            createdDate,
            appExecutors,
            listener,
            requestCalendar
        )
        mSourceFactoryList.add(sourceFactory)

        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(30)
            .setEnablePlaceholders(false)
            .setPageSize(30)
            .setPrefetchDistance(5)
            .build()

        val livePagedList = LivePagedListBuilder(sourceFactory, config).build()
        // switchMap moves to the new source's mNetworkState whenever sourceLiveData emits one, so
        // after an invalidate the state comes from the replacement.
        val networkState = sourceFactory.sourceLiveData.switchMap { input ->
            input.mNetworkState
        }

        return Listing(
            pagedList = livePagedList,
            networkState = networkState,
            refresh = {
                sourceFactory.localDataSource?.invalidate()
            },
            retry = {
                sourceFactory.localDataSource?.mHelper?.retryAllFailed()
            })
    }

    /**
     * Same construction as getSummariesPaging, but for raw rows from currentDate, with pages and
     * an initial load of 100. The factory is recorded in mSourceDataFactoryList.
     */
    fun getGoalTrackingDataPaging(
        currentDate: Date,
        goalTrackingRepository: GoalTrackingRepository,
        goalTrackingDao: GoalTrackingDao,
        goalTrackingDatabase: GoalTrackingDatabase,
        appExecutors: AppExecutors,
        listener: PagingRequestHelper.Listener
    ): Listing<GoalTrackingData> {
        FLogger.local.d(TAG, "getGoalTrackingDataPaging")
        val sourceFactory = GoalTrackingDataSourceFactory(
            goalTrackingRepository,
            goalTrackingDao,
            goalTrackingDatabase,
            currentDate,
            appExecutors,
            listener
        )
        mSourceDataFactoryList.add(sourceFactory)

        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(100)
            .setEnablePlaceholders(false)
            .setPageSize(100)
            .setPrefetchDistance(5)
            .build()

        val livePagedList = LivePagedListBuilder(sourceFactory, config).build()
        val networkState = sourceFactory.sourceLiveData.switchMap { input ->
            input.mNetworkState
        }

        return Listing(
            pagedList = livePagedList,
            networkState = networkState,
            refresh = {
                sourceFactory.localDataSource?.invalidate()
            },
            retry = {
                sourceFactory.localDataSource?.mHelper?.retryAllFailed()
            })
    }

    /**
     * The local side is the DAO's last goal-setting LiveData and the server is always queried. A
     * fetched setting goes through saveSettingToDB, so today's summary also picks up the target.
     */
    fun getLastGoalSetting(): LiveData<Resource<Int>> {
        return object : NetworkBoundResource<Int, GoalSetting>() {
            override fun saveCallResult(item: GoalSetting) {
                FLogger.local.d(TAG, "getLastGoalSetting saveCallResult goal: $item")
                saveSettingToDB(item)
            }

            override fun shouldFetch(data: Int?): Boolean {
                return true
            }

            override fun loadFromDb(): LiveData<Int> {
                return mGoalTrackingDao.getLastGoalSettingLiveData()
            }

            override fun createCall(): Call<GoalSetting> {
                return mApiServiceV2.getGoalSetting()
            }

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.d(TAG, "getLastGoalSetting onFetchFailed")
            }

        }.asLiveData()
    }

    /**
     * Blocking read of the stored summaries in the range.
     */
    fun getGoalTrackingSummaries(startDate: Date, endDate: Date): List<GoalTrackingSummary> {
        return mGoalTrackingDao.getGoalTrackingSummaries(startDate, endDate)
    }

    /**
     * Fetches the goal setting once. A success with a body is saved through saveSettingToDB, a
     * success without one saves nothing, and an error is only logged. The raw response is returned
     * in every case.
     */
    suspend fun fetchGoalSetting() : ApiResponse2<GoalSetting> {
        FLogger.local.d(TAG, "fetchGoalSetting")
        val response = mApiServiceV2.getGoalSetting().await()
        when (response) {
            is ApiSuccessResponse -> {
                response.response?.let {
                    saveSettingToDB(it)
                }
            }
            is ApiErrorResponse -> {
                FLogger.local.e(
                    TAG,
                    "fetchGoalSettings Failure code=${response.code} message=${response.serverError?.message
                        ?: response.serverError?.userMessage
                        ?: ""}"
                )
            }
        }
        return response
    }

    /**
     * Stores the setting, then makes today's summary carry its target. With no summary for the
     * current date, a new one is built from the current date, zero, the target and the current
     * time in milliseconds for the last two arguments; otherwise only goalTarget changes. For
     * example, target 5 with no row for today yields a new summary with target 5, and either way
     * the row is upserted.
     */
    fun saveSettingToDB(goalSetting: GoalSetting) {
        mGoalTrackingDao.upsertGoalSettings(goalSetting)
        var currentSummary = mGoalTrackingDao.getGoalTrackingSummary(Date())
        currentSummary = if (currentSummary == null) {
            GoalTrackingSummary(
                Date(), 0,
                goalSetting.currentTarget, Date().time, Date().time
            )
        } else {
            currentSummary.apply {
                goalTarget = goalSetting.currentTarget
            }
        }
        mGoalTrackingDao.upsertGoalTrackingSummary(currentSummary)
    }

    /**
     * Sends the target with the device's timezone offset. On success it stores the GoalSetting
     * passed in, not the server body, before calling back. Both callbacks run on the Main
     * dispatcher, while the DB write runs on the caller's context.
     */
    suspend fun updateGoalSetting(settings: GoalSetting, callback: UpdateGoalSettingCallback?) {
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("currentTarget", settings.currentTarget)
            // rawOffset is in milliseconds and excludes daylight saving, so dividing by 1000 gives
            // seconds; for example, UTC+7 gives 25200000 / 1000 = 25200.
            jsonObject.addProperty("timezoneOffset", TimeZone.getDefault().rawOffset / 1000)
        } catch (e: Exception) {
            FLogger.local.e(
                TAG,
                "updateGoalSetting exception=$e"
            )
            e.printStackTrace()
        }
        // The request is sent even if building the body threw. The object then holds only the
        // properties added before the exception.
        val response = mApiServiceV2.upsertGoalSetting(jsonObject).await()
        when (response) {
            is ApiSuccessResponse -> {
                FLogger.local.d(
                    TAG,
                    "updateGoalSetting onResponse: response = $response"
                )
                saveSettingToDB(settings)
                withContext(Dispatchers.Main) { callback?.onSuccess(ApiSuccessResponse(settings)) }
            }
            is ApiErrorResponse -> {
                FLogger.local.d(
                    TAG,
                    "updateGoalSetting Failure code=${response.code} message=${response.serverError?.message}"
                )
                // The error's fields are copied into a new ApiErrorResponse typed for GoalSetting
                // before it is handed to the callback.
                withContext(Dispatchers.Main) { callback?.onFail(ApiErrorResponse(response.code, response.serverError, response.throwable, response.errorItems)) }
            }
        }
    }

    /**
     * Push outcome: onSuccess receives the rows accepted across all chunks. onFail receives 404
     * when nothing was pending, or 600 when no call succeeded.
     */
    interface PushPendingGoalTrackingDataListCallback {
        fun onSuccess(pushPendingAchievementList: List<GoalTrackingData>)
        fun onFail(serverErrorCode: Int)
    }

    /**
     * Called on the Main dispatcher by updateGoalSetting, after any local save.
     */
    interface UpdateGoalSettingCallback {
        fun onSuccess(response: ApiSuccessResponse<GoalSetting>)
        fun onFail(response: ApiErrorResponse<GoalSetting>)
    }

    companion object {
        /**
         * Log tag for most messages here; the logging push callback uses the class simple name
         * directly.
         */
        val TAG = GoalTrackingRepository::class.java.simpleName
    }
}
