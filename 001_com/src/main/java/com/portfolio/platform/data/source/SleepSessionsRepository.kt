/*
 * Keeps sleep sessions in step between the local sleep database and the remote sleep API.
 * Downloads come in pages of JSON, are turned into MFSleepSession rows by Gson with custom date
 * adapters, and are merged into the DAO by insert, which keeps the newer copy by updatedAt.
 * Pending local sessions go the other way through pushPendingSleepSessions, which uploads them in
 * batches of 100 on an IO coroutine and reports back through PushPendingSleepSessionsCallback.
 * getSleepSessionList combines both directions: it watches a LiveData from the database and
 * fetches from the network only for a range worked out from the fitness data.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.Resource
import androidx.lifecycle.switchMap
import com.solrerio.blesdk.obfuscated.await
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.SleepSession
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.room.sleep.SleepRecommendedGoal
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.sleep.SleepDao
import com.portfolio.platform.data.source.local.sleep.SleepDatabase
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.UpsertApiResponse
import com.portfolio.platform.helper.GsonConvertDateTime
import com.portfolio.platform.helper.GsonConverterShortDate
import com.portfolio.platform.helper.GsonISOConvertDateTime
import com.portfolio.platform.response.sleep.SleepSessionParse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import retrofit2.Call
import java.util.Date

/**
 * Holds no state of its own apart from the injected DAOs and API service, so every read and write
 * goes straight to mSleepDao or mApiService.
 */
class SleepSessionsRepository(
    private val mSleepDao: SleepDao,
    private val mApiService: ApiServiceV2,
    private val mSleepDatabase: SleepDatabase,
    private val mFitnessDataDao: FitnessDataDao
) {
    companion object {
        internal val TAG = SleepSessionsRepository::class.java.simpleName
    }

    /**
     * Used only by pushPendingSleepSessions and saveSleepSessionsToServer; at most one method is
     * called per push.
     */
    interface PushPendingSleepSessionsCallback {
        fun onSuccess(items: List<MFSleepSession>)
        fun onFail(errorCode: Int)
    }

    /**
     * Pages through the server with recursion, adding limit to offset on each call, and stores
     * every page in the database as it goes. Because the hasNext branch returns the recursive
     * result, the caller gets the response for the last page fetched, or the first error met along
     * the way.
     */
    suspend fun fetchSleepSessions(
        start: Date,
        end: Date,
        offset: Int = 0,
        limit: Int = 100
    ): ApiResponse2<JsonObject> {
        FLogger.local.d(TAG, "fetchSleepSessions: start = $start, end = $end")
        val response =
            mApiService.getSleepSessions(DateHelper.formatDate(start), DateHelper.formatDate(end), offset, limit)
                .await()
        // A transport or server error is returned unchanged, and nothing from this call is written
        // to the database.
        if (response is ApiErrorResponse) {
            FLogger.local.d(
                TAG,
                "fetchSleepSessions Failure code=${response.code} message=${response.serverError?.message
                    ?: response.serverError?.userMessage ?: ""}"
            )
            return response
        } else if (response is ApiSuccessResponse) {
            // A success whose body is null skips parsing and storing and is returned as it is.
            response.response?.let { jsonObject ->
                val listSleepSession: MutableList<MFSleepSession> = mutableListOf()
                try {
                    val gson =
                        GsonBuilder().registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
                            .registerTypeAdapter(Date::class.java, GsonConverterShortDate())
                            .create()
                    val apiResponse = gson.fromJson<ApiResponse<SleepSessionParse>>(
                        jsonObject.toString(),
                        object : TypeToken<ApiResponse<SleepSessionParse>>() {}.type
                    )
                    apiResponse?.get_items()?.forEach {
                        listSleepSession.add(it.mfSleepSessionBySleepSessionParse)
                    }
                    // Pages served from the HTTP cache are not stored again; later pages are still
                    // requested if the range says there are more.
                    if (!response.isFromCache) {
                        insert(listSleepSession)
                    }
                    // recursive to get more data
                    val range = apiResponse?.get_range()
                    range?.let {
                        if (it.isHasNext) {
                            // Example: with limit 100, a first call at offset 0 whose range
                            // reports hasNext leads to a call at offset 100, then 200, until a
                            // page reports no next page.
                            return fetchSleepSessions(start, end, offset + limit, limit)
                        }
                    }
                } catch (e: Exception) {
                    // Parse or insert failures are logged and returned as an error.
                    FLogger.local.e(TAG, "fetchSleepSessions exception=$e")
                    // The code 600 is built here, not received from the server, so callers can
                    // tell a local parse or insert failure apart from an HTTP status.
                    return ApiErrorResponse(600, null, e)
                }
            }
            return response
        }
        return response
    }

    /**
     * Returns the launched Job at once; the callback is run later on an IO thread, not on the
     * caller's thread.
     */
    private fun saveSleepSessionsToServer(
        userId: String,
        allSleepSessionList: List<MFSleepSession>,
        callback: PushPendingSleepSessionsCallback?
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            FLogger.local.d(TAG, "saveSleepSessionsToServer")
            val allSleepSessionListHandlerAction: MutableList<MFSleepSession> = mutableListOf()
            // Limit size of sync items in one time
            val bulkSize = 100
            var startIndex = 0
            var endIndex: Int
            // Example with 250 sessions: batches cover [0,100), [100,200) and [200,250). Only the
            // batch that starts at 200 passes the last-batch check, because 200 + 100 >= 250.
            while (startIndex < allSleepSessionList.size) {
                endIndex = startIndex + bulkSize
                if (endIndex > allSleepSessionList.size) {
                    endIndex = allSleepSessionList.size
                }
                FLogger.local.d(TAG, "saveSleepSessionsToServer startIndex=$startIndex endIndex=$endIndex")
                // subList is a view over the caller's list, so that list must not be changed while
                // this coroutine runs.
                val sleepSessionList = allSleepSessionList.subList(startIndex, endIndex)
                val nextIndex = startIndex + bulkSize
                // A failed batch that is not the last one is skipped, and the loop goes on to the
                // next batch.
                when (val response = insertSleepSessionList(userId, sleepSessionList)) {
                    is ApiSuccessResponse -> {
                        FLogger.local
                            .d(
                                TAG,
                                "saveSleepSessionsToServer success, bravo!!! startIndex=$nextIndex endIndex=$endIndex"
                            )
                        // insertSleepSessionList answers success with the list it was given, so
                        // these are the local objects that were sent, not rows read back from the
                        // server.
                        val listSleepSession = response.response!!
                        listSleepSession.forEach {
                            // Accepted rows get pinType 0 before they are upserted, the same value
                            // given to the rows resolved in the 422 branch below.
                            it.pinType = 0
                        }
                        mSleepDao.upsertSleepSessionList(listSleepSession)
                        // Only the final batch reports the accumulated list, so onSuccess carries
                        // every row handled in earlier successful batches as well.
                        allSleepSessionListHandlerAction.addAll(listSleepSession)
                        if (startIndex + bulkSize >= allSleepSessionList.size) {
                            callback?.onSuccess(allSleepSessionListHandlerAction)
                            break
                        }
                    }

                    is ApiErrorResponse -> {
                        FLogger.local
                            .d(
                                TAG,
                                "saveSleepSessionsToServer failed, errorCode=${response.code} " +
                                    "startIndex=$nextIndex endIndex=$endIndex"
                            )
                        // A 422 with readable error items is handled item by item below; any other
                        // code, or a 422 whose error items are empty or cannot be parsed, falls
                        // through to the onFail check.
                        if (response.code == 422) {
                            val listSleepSession: MutableList<MFSleepSession> = mutableListOf()
                            if (!TextUtils.isEmpty(response.errorItems)) {
                                val type = object : TypeToken<UpsertApiResponse<SleepSession>>() {}.type
                                var errorItemsParsed = true
                                try {
                                    val upsertApiResponse =
                                        Gson().fromJson<UpsertApiResponse<SleepSession>>(response.errorItems, type)
                                    // Error items are matched to the batch by position: the i-th
                                    // error item is taken to describe sleepSessionList[i].
                                    val listError: List<SleepSession> = upsertApiResponse.get_items()
                                    if (listError.isNotEmpty()) {
                                        for (i in listError.indices) {
                                            // A row is treated as settled when its error code is
                                            // 409000 or 409001, or when the returned item has a
                                            // realEndTime; other rows are left as they are
                                            // locally.
                                            if ((listError[i].code != null && listError[i].code == 409000) ||
                                                (listError[i].code != null && listError[i].code == 409001) ||
                                                listError[i].realEndTime != null
                                            ) {
                                                val fitnessData = sleepSessionList[i]
                                                fitnessData.pinType = 0
                                                listSleepSession.add(fitnessData)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    errorItemsParsed = false
                                    FLogger.local.e(TAG, "saveSleepSessionsToServer ex=${e.printStackTrace()}")
                                }
                                // Runs even when parsing failed; in that case the list is empty
                                // and nothing is written.
                                mSleepDao.upsertSleepSessionList(listSleepSession)
                                // Once the error items are read, the whole batch is recorded as
                                // handled, not just the rows resolved above.
                                if (errorItemsParsed) {
                                    allSleepSessionListHandlerAction.addAll(sleepSessionList)
                                }
                                if (errorItemsParsed && startIndex + bulkSize >= allSleepSessionList.size) {
                                    callback?.onSuccess(allSleepSessionListHandlerAction)
                                    break
                                }
                            }
                        }
                        // Reached on the last batch only when it failed and was not resolved
                        // through the error items; earlier batches that were resolved still count
                        // only in the lists written to the database.
                        if (startIndex + bulkSize >= allSleepSessionList.size) {
                            callback?.onFail(response.code)
                            break
                        }
                    }
                }
                startIndex += bulkSize
            }
        }
    }

    /**
     * Deletes every stored sleep session; recommended goals and fitness data are not touched here.
     */
    fun cleanUp() {
        FLogger.local.d(TAG, "cleanUp")
        mSleepDao.deleteAllSleepSessions()
    }

    /**
     * Wraps the API result again: the body is passed on as it is, while an error keeps only the
     * code and the server error and drops the throwable and error items.
     */
    suspend fun downloadRecommendedGoals(
        age: Int,
        minutes: Int,
        ageBracket: Int,
        gender: String
    ): ApiResponse2<SleepRecommendedGoal> {
        val response = mApiService.getRecommendedSleepGoalRaw(age, minutes, ageBracket, gender).await()
        return when (response) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(response.response!!)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError, null, null)
            }
        }
    }

    fun upsertRecommendedGoals(recommendedGoal: SleepRecommendedGoal) {
        mSleepDao.upsertSleepRecommendedGoal(recommendedGoal)
    }

    /**
     * Widens the range to whole days, so a start and end on the same date cover that full day.
     */
    fun getPendingSleepSessions(startDate: Date, endDate: Date): List<MFSleepSession> {
        val startTime = DateHelper.getStartOfDay(startDate)
        val endTime = DateHelper.getEndOfDay(endDate)
        return mSleepDao.getPendingSleepSessions(startTime, endTime)
    }

    /**
     * The network is consulted only when shouldFetch is true and calculateRangeDownload finds a
     * range to download; otherwise only the database LiveData is returned.
     */
    fun getSleepSessionList(
        start: Date,
        end: Date,
        shouldFetch: Boolean
    ): LiveData<Resource<List<MFSleepSession>>> {
        val startDate = DateHelper.getStartOfDay(start)
        val endDate = DateHelper.getEndOfDay(end)
        FLogger.local.d(TAG, "getSleepSessionList: start = $startDate, end = $endDate")
        // The fitness data query gets the raw start and end, while the sleep query and the
        // fallback download range use the day-aligned startDate and endDate.
        return mFitnessDataDao.getFitnessDataLiveData(start, end).switchMap { data ->
            val downloadingDate = calculateRangeDownload(data, startDate, endDate)
            object :
                NetworkBoundResource<List<MFSleepSession>, JsonObject>() {
                // offset belongs to this NetworkBoundResource object, and a new object is built
                // each time the fitness data LiveData emits, so paging starts again from 0 on
                // every emission.
                private val limit = 300
                private var offset = 0

                override fun shouldFetch(data: List<MFSleepSession>?): Boolean {
                    return shouldFetch && downloadingDate != null
                }

                override fun loadFromDb(): LiveData<List<MFSleepSession>> {
                    FLogger.local
                        .d(
                            TAG,
                            "getSleepSessionList: startMilli = ${startDate.time}, endMilli = ${endDate.time}"
                        )
                    return mSleepDao.getSleepSessionsLiveData(startDate.time, endDate.time)
                }

                // Missing ends of the downloading range fall back to the day-aligned request
                // bounds.
                override fun createCall(): Call<JsonObject> {
                    return mApiService.getSleepSessions(
                        DateHelper.formatDate(downloadingDate?.first ?: startDate),
                        DateHelper.formatDate(downloadingDate?.second ?: endDate),
                        offset,
                        limit
                    )
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getSleepSessionList onFetchFailed")
                }

                // Returns true only when the range reports hasNext, and moves offset forward by
                // 300 first, so any later createCall on this object asks for the next page.
                override fun processContinueFetching(item: JsonObject): Boolean {
                    val gson =
                        GsonBuilder().registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
                            .registerTypeAdapter(Date::class.java, GsonConverterShortDate())
                            .create()
                    val apiResponse = gson.fromJson<ApiResponse<SleepSessionParse>>(
                        item.toString(),
                        object : TypeToken<ApiResponse<SleepSessionParse>>() {}.type
                    )
                    apiResponse.get_range()?.let {
                        if (it.isHasNext) {
                            FLogger.local.d(TAG, "getSleepSessionList getActivityList processContinueFetching hasNext")
                            offset += limit
                            return true
                        }
                    }
                    return false
                }

                // Parses the same JSON shape as fetchSleepSessions and merges it through insert;
                // unlike fetchSleepSessions it does not check whether the response came from a
                // cache.
                override fun saveCallResult(item: JsonObject) {
                    FLogger.local.d(TAG, "getSleepSessionList saveCallResult onResponse: response = $item")
                    val listSleepSession: MutableList<MFSleepSession> = mutableListOf()
                    try {
                        val gson =
                            GsonBuilder().registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
                                .registerTypeAdapter(Date::class.java, GsonConverterShortDate())
                                .create()
                        val apiResponse = gson.fromJson<ApiResponse<SleepSessionParse>>(
                            item.toString(),
                            object : TypeToken<ApiResponse<SleepSessionParse>>() {}.type
                        )
                        apiResponse?.get_items()?.forEach {
                            listSleepSession.add(it.mfSleepSessionBySleepSessionParse)
                        }
                        // A parse or insert exception is only logged, so the error never reaches
                        // onFetchFailed and the LiveData keeps showing what is already in the
                        // database.
                        insert(listSleepSession)
                    } catch (e: Exception) {
                        FLogger.local.e(TAG, "getSleepSessionList saveCallResult exception=${e.printStackTrace()}")
                        return
                    }
                }
            }.asLiveData()
        }
    }

    /**
     * Reads pending rows over all dates, then hands them to saveSleepSessionsToServer without
     * waiting for the returned Job.
     */
    fun pushPendingSleepSessions(callback: PushPendingSleepSessionsCallback?) {
        FLogger.local.d(TAG, "pushPendingActivities fitnessDb=$mSleepDatabase")
        val pendingSleepSession = mSleepDao.getPendingSleepSessions()
        val currentUser = ProviderManager.getInstance().getUserProvider().getCurrentUser()
        val userId = currentUser?.userId
        if (pendingSleepSession.isNotEmpty() && !TextUtils.isEmpty(userId)) {
            saveSleepSessionsToServer(userId!!, pendingSleepSession, callback)
        } else {
            // Code 404 is built here and means that nothing is pending or that there is no current
            // user id; it is reported at once on the calling thread.
            callback?.onFail(404)
        }
    }

    /**
     * Looks only at sessions stored for the same day value, so overlaps across day boundaries are
     * not found.
     */
    private fun isExistsSleepSession(sleepSession: MFSleepSession): Boolean {
        val startTime = sleepSession.startTime
        val endTime = sleepSession.endTime

        val listSleepSession = mSleepDao.getSleepSessions(sleepSession.day.time)
        // True when the two intervals overlap, ends included. Example: stored 100 to 200 and new
        // 150 to 250 match the first test, because 100 <= 150 and 200 >= 150; stored 100 to 200
        // and new 201 to 300 match none of them.
        return listSleepSession.find {
            val dbStartTime = it.startTime
            val dbEndTime = it.endTime
            (dbStartTime <= startTime && dbEndTime >= startTime) ||
                (dbStartTime <= endTime && dbEndTime >= endTime) ||
                (startTime <= dbStartTime && dbEndTime <= endTime) ||
                (startTime <= dbEndTime && endTime >= dbEndTime)
        } != null
    }

    /**
     * Merges server rows into the database, using realEndTime as the key for finding an existing
     * row.
     */
    internal fun insert(sleepSessionList: List<MFSleepSession>) {
        FLogger.local.d(TAG, "insert: sleepSessionList = $sleepSessionList")
        for (sleepSession in sleepSessionList) {
            // Rows with a negative date are dropped without logging.
            if (sleepSession.date < 0) {
                continue
            }
            // When no row matches, or the stored row has no updatedAt, the incoming row is written
            // as new.
            val realSleepSession = mSleepDao.getSleepSession(sleepSession.realEndTime.toLong())
            val updateAtOfRealSleepSession = realSleepSession?.updatedAt
            if (realSleepSession != null && updateAtOfRealSleepSession != null) {
                // Only a strictly newer incoming updatedAt replaces the stored row; equal or older
                // ones are ignored. Before the write, the edited fields are reset to the real
                // values sent by the server.
                if (updateAtOfRealSleepSession.millis < sleepSession.updatedAt.millis) {
                    sleepSession.editedSleepMinutes = sleepSession.realSleepMinutes
                    sleepSession.editedStartTime = sleepSession.realStartTime
                    sleepSession.editedEndTime = sleepSession.realEndTime
                    sleepSession.editedSleepStateDistInMinute = sleepSession.realSleepStateDistInMinute
                    FLogger.local.d(TAG, "Edit sleep session - date=${DateHelper.formatDate(Date(sleepSession.date))}, sleepDistribution=${sleepSession.editedSleepStateDistInMinute}")
                    mSleepDao.upsertSleepSession(sleepSession)
                }
            } else {
                // New rows start with their edited values equal to the real ones.
                sleepSession.editedSleepMinutes = sleepSession.realSleepMinutes
                sleepSession.editedStartTime = sleepSession.realStartTime
                sleepSession.editedEndTime = sleepSession.realEndTime
                sleepSession.editedSleepStateDistInMinute = sleepSession.realSleepStateDistInMinute
                FLogger.local.d(TAG, "Insert sleep session - date=${DateHelper.formatDate(Date(sleepSession.date))}, sleepDistribution=${sleepSession.editedSleepStateDistInMinute}")
                mSleepDao.upsertSleepSession(sleepSession)
            }
        }
    }

    /**
     * Adds device rows only when they overlap no stored session on the same day and no row shares
     * their realEndTime; existing rows are never updated here.
     */
    fun insertFromDevice(sleepSessionList: List<MFSleepSession>) {
        FLogger.local.d(TAG, "insertFromDevice: sleepSessionList = $sleepSessionList")
        sleepSessionList.forEach {
            if (isExistsSleepSession(it)) {
                FLogger.local.d(TAG, ".saveSyncResult - Sleep session already existed")
                return@forEach
            }
            // This second lookup by realEndTime also catches a stored row whose day differs from
            // the incoming one.
            val localSleepSession =
                mSleepDao.getSleepSession(it.realEndTime.toLong())
            if (localSleepSession == null) {
                FLogger.local
                    .d(TAG, ".saveSyncResult - Saving sleep session to local database")
                mSleepDao.addSleepSession(it)
            } else {
                FLogger.local.d(TAG, ".saveSyncResult - Sleep session already existed")
            }
        }
    }

    /**
     * Sends one batch as a single request; a success is reported with the input list, and an error
     * keeps the error items that the 422 handling parses.
     */
    private suspend fun insertSleepSessionList(
        userId: String,
        sleepSessionList: List<MFSleepSession>,
    ): ApiResponse2<List<MFSleepSession>> {
        FLogger.local
            .d(TAG, "insertSleepSessionList sleepSessionList=$sleepSessionList")
        val jsonSleepSessionList = JsonArray()
        // Date fields are written with the ISO adapter here, while the download parsers use
        // GsonConverterShortDate for Date.
        val gsonSleepSession = GsonBuilder().registerTypeAdapter(Date::class.java, GsonISOConvertDateTime())
            .registerTypeAdapter(DateTime::class.java, GsonConvertDateTime()).create()
        sleepSessionList.forEach {
            try {
                val jsonSleepSession = gsonSleepSession.toJsonTree(
                    SleepSession(userId, it),
                    SleepSession::class.java
                )
                // A session that fails to serialize is logged and left out of the request, but it
                // stays in the list that is returned on success.
                jsonSleepSessionList.add(jsonSleepSession)
            } catch (e: Exception) {
                FLogger.local.e(TAG, "insertSleepSessionList exception=${e.printStackTrace()}")
            }
        }
        FLogger.local.d(TAG, "insertSleepSessionList jsonArray=$jsonSleepSessionList")
        val jsonObject = JsonObject()
        // The payload is a JSON object with all sessions in one "_items" array, the same key that
        // get_items reads back.
        jsonObject.add("_items", jsonSleepSessionList)
        val response = mApiService.insertSleepSessions(jsonObject).await()
        return when (response) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "insertSleepSession onResponse: response = $response")
                ApiSuccessResponse(sleepSessionList)
            }
            is ApiErrorResponse -> {
                FLogger.local.e(TAG, "insertSleepSession Failure code=${response.code} message=${response.serverError?.message}")
                ApiErrorResponse(response.code, response.serverError, response.throwable, response.errorItems)
            }
        }
    }
}
