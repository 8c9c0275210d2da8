/*
 * Keeps the device's sleep data in step with the server: the sleep goal setting, sleep statistics
 * and per-day sleep summaries. Suspend functions call the API directly and write results through
 * SleepDao. The LiveData reads wrap a DAO query and a Retrofit call in a NetworkBoundResource,
 * whose loadFromDb, createCall and saveCallResult hooks feed each other. The LiveData summary
 * reads are gated by what FitnessDataDao already stores, and they skip server results for ranges
 * that have local fitness data. Goal changes go through saveSleepSettingToDB, and paged listings
 * register their factories in a shared list that removePagingListener and cleanUp empty.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.solrerio.blesdk.obfuscated.Resource
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.SleepStatistic
import com.portfolio.platform.data.SleepSummary
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSettings
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.sleep.SleepDao
import com.portfolio.platform.data.source.local.sleep.SleepDatabase
import com.portfolio.platform.data.source.local.sleep.SleepSummaryDataSourceFactory
import com.portfolio.platform.data.source.local.sleep.SleepSummaryLocalDataSource
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.helper.PagingRequestHelper
import com.portfolio.platform.response.sleep.SleepDayParse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import retrofit2.Call
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Its only mutable state is mSourceFactoryList. The DAOs and API service are passed in and used by
 * every method.
 */
class SleepSummariesRepository(
    internal val mSleepDao: SleepDao,
    internal val mApiService: ApiServiceV2,
    internal val mFitnessDataDao: FitnessDataDao
) {
    companion object {
        internal val TAG: String = SleepSummariesRepository::class.java.simpleName
    }
    /**
     * Holds each factory made by getSummariesPaging so removePagingListener can detach its local
     * source later. It is not synchronized, so adding and clearing are expected on the same
     * thread.
     */
    private var mSourceFactoryList: MutableList<SleepSummaryDataSourceFactory> = ArrayList()

    /**
     * Synchronous DAO read with no network fallback. getSleepStatisticAwait calls it first and
     * only asks the server when it returns null.
     */
    private fun getSleepStatisticDB(): SleepStatistic? {
        FLogger.local.d(TAG, "getSleepStatisticDB")
        return mSleepDao.getSleepStatistic()
    }

    /**
     * Paging observers are detached before the sleep days are deleted, so no registered local
     * source is left observing the tables being emptied.
     */
    fun cleanUp() {
        FLogger.local.d(TAG, "cleanUp")
        removePagingListener()
        mSleepDao.deleteAllSleepDays()
    }

    /**
     * Returns the raw API result to the caller in every case. The goal is written locally only on
     * a success with a body, and errors are just logged.
     */
    suspend fun fetchLastSleepGoal(): ApiResponse2<MFSleepSettings> {
        FLogger.local.d(TAG, "fetchLastSleepGoal")
        val response = mApiService.getSleepSetting().await()
        if (response is ApiSuccessResponse) {
            val body = response.response
            // Cached responses are not written back, so only fresh server data overwrites the
            // stored setting and today's sleep day.
            if (body != null && !response.isFromCache) {
                saveSleepSettingToDB(body.sleepGoal)
            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "fetchActivitySettings Failure code=${response.code} message=${response.serverError?.message ?: response.serverError?.userMessage ?: ""}")
        }
        return response
    }

    /**
     * Downloads summaries for the date range, converts them to MFSleepDay rows and upserts them. A
     * parse or write failure turns the success into an ApiErrorResponse, and other responses are
     * returned unchanged.
     */
    suspend fun fetchSleepSummaries(startDate: Date, endDate: Date): ApiResponse2<JsonObject> {
        FLogger.local.d(TAG, "loadSummaries")
        val startDateString = DateHelper.formatDate(startDate)
        val endDateString = DateHelper.formatDate(endDate)
        val response = mApiService.getSleepSummaries(startDateString, endDateString, 0, 100).await()

        if (response is ApiSuccessResponse) {
            val body = response.response
            if (body != null && !response.isFromCache) {
                try {
                    val data: ArrayList<MFSleepDay> = ArrayList()
                    val gson = GsonBuilder().create()
                    // The JsonObject is serialised back to text and re-parsed with a TypeToken,
                    // because Gson needs the full generic type ApiResponse<SleepDayParse> to build
                    // the item list.
                    val responseData = gson.fromJson(body.toString(), object : TypeToken<ApiResponse<SleepDayParse>>() {
                    }.type) as ApiResponse<SleepDayParse>?

                    responseData?.let {
                        // A null item list counts as empty, and entries whose conversion gives
                        // null are dropped. An empty result still reaches upsertSleepDays, with an
                        // empty list.
                        for (sleep in it.get_items() ?: emptyList()) {
                            val sleepDay = sleep.getMFSleepBySleepDayParse()

                            if (sleepDay != null) {
                                data.add(sleepDay)
                            }
                        }
                    }

                    mSleepDao.upsertSleepDays(data)
                } catch (e: Exception) {
                    FLogger.local.e(TAG, "loadSummaries exception=$e")
                    // The caught exception travels in the returned error, so callers see the
                    // failure instead of the original success.
                    return ApiErrorResponse(600, null, e)
                }

            }
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "loadSummaries Failure code=${response.code} message=${response.serverError?.message
                    ?: response.serverError?.userMessage ?: ""}")
        }
        return response
    }

    fun getCurrentLastSleepGoal(): Int {
        // Reads the stored goal synchronously and falls back to 480 when no settings row exists or
        // its goal is null.
        return mSleepDao.getSleepSettings()?.sleepGoal ?: 480
    }

    /**
     * shouldFetch is always true, so the server is asked each time this LiveData is built. The
     * result is stored by saveSleepSettingToDB, and the DAO goal LiveData is what observers see.
     */
    fun getLastSleepGoal(): LiveData<Resource<Int>> {
        return object : NetworkBoundResource<Int, MFSleepSettings>() {

            override fun shouldFetch(data: Int?): Boolean {
                return true
            }

            public override fun loadFromDb(): LiveData<Int> {
                return mSleepDao.getLastSleepGoal()
            }

            public override fun createCall(): Call<MFSleepSettings> {
                return mApiService.getSleepSetting()
            }

            override fun saveCallResult(item: MFSleepSettings) {
                FLogger.local.d(TAG, "getActivitySettings saveCallResult goal: $item")
                saveSleepSettingToDB(item.sleepGoal)
            }

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.d(TAG, "getActivitySettings onFetchFailed")
            }
        }.asLiveData()
    }

    /**
     * The caller decides whether to hit the network. With false, only the stored statistic from
     * SleepDao is emitted.
     */
    fun getSleepStatistic(shouldFetch: Boolean): LiveData<Resource<SleepStatistic>> {
        FLogger.local.d(TAG, "getSleepStatistic - shouldFetch=$shouldFetch")
        return object : NetworkBoundResource<SleepStatistic, SleepStatistic>() {
            override fun shouldFetch(data: SleepStatistic?): Boolean {
                return shouldFetch
            }

            override fun loadFromDb(): LiveData<SleepStatistic> {
                return mSleepDao.getSleepStatisticLiveData()
            }

            override fun createCall(): Call<SleepStatistic> {
                return mApiService.getSleepStatistic()
            }

            override fun saveCallResult(item: SleepStatistic) {
                FLogger.local.d(TAG, "getSleepStatistic - saveCallResult -- item=$item")
                // The upsert is launched in a new IO-dispatcher scope, so saveCallResult returns
                // before the write finishes. The stored value reaches observers once the DAO
                // LiveData emits it.
                CoroutineScope(Dispatchers.IO).launch {
                    mSleepDao.upsertSleepStatistic(item)
                }
            }

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.d(TAG, "getSleepStatistic - onFetchFailed")
            }
        }.asLiveData()
    }

    /**
     * Reads from the database first and only calls the server when nothing is stored. A fresh
     * success is upserted and returned, while an error or a null body gives null.
     */
    suspend fun getSleepStatisticAwait(): SleepStatistic? {
        FLogger.local.d(TAG, "getSleepStatisticAwait")
        var sleepStatistic = getSleepStatisticDB()
        if (sleepStatistic != null) {
            return sleepStatistic
        } else {
            val sleepStatisticResponse = mApiService.getSleepStatistic().await()
            if (sleepStatisticResponse is ApiSuccessResponse) {
                sleepStatistic = sleepStatisticResponse.response
                sleepStatistic?.run {
                    mSleepDao.upsertSleepStatistic(this)
                }
                return sleepStatistic
            } else if (sleepStatisticResponse is ApiErrorResponse) {
                FLogger.local.e(TAG, "getSleepStatisticAwait - Failure -- code=${sleepStatisticResponse.code}, message=${sleepStatisticResponse.serverError?.message}")
            }
            return null
        }
    }

    /**
     * Returns stored days for the range and refreshes from the server only when asked to and when
     * calculateRangeDownload reports a range still missing.
     */
    fun getSleepSummaries(startDate: Date, endDate: Date, shouldFetch: Boolean): LiveData<Resource<List<MFSleepDay>>> {
        FLogger.local.d(TAG, "getSleepSummaries: startDate = $startDate, endDate = $endDate")
        val startDateString = DateHelper.formatDate(startDate)
        val endDateString = DateHelper.formatDate(endDate)
        // switchMap builds a new NetworkBoundResource each time the stored fitness data for the
        // range changes, so the fetch decision is recomputed on every change.
        return mFitnessDataDao.getFitnessDataLiveData(startDate, endDate).switchMap { fitnessDataList ->
            // Range still to be downloaded; null when local fitness data already covers it
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDate, endDate)
            object : NetworkBoundResource<List<MFSleepDay>, JsonObject>() {

                override fun shouldFetch(data: List<MFSleepDay>?): Boolean {
                    // Both conditions must hold. Passing shouldFetch = true still skips the
                    // network when the local fitness data already covers the range.
                    return shouldFetch && downloadingDate != null
                }

                public override fun loadFromDb(): LiveData<List<MFSleepDay>> {
                    return mSleepDao.getSleepDaysLiveData(startDateString, endDateString)
                }

                public override fun createCall(): Call<JsonObject> {
                    // The request is narrowed to the missing sub-range when one was computed, and
                    // otherwise covers the whole requested range.
                    val calendar = downloadingDate?.first ?: startDate
                    val calendarString = DateHelper.formatDate(calendar)
                    val nextCalendar = downloadingDate?.second ?: endDate
                    val nextCalendarString = DateHelper.formatDate(nextCalendar)
                    return mApiService.getSleepSummaries(calendarString, nextCalendarString, 0, 100)
                }

                override fun saveCallResult(item: JsonObject) {
                    FLogger.local.d(TAG, "getSleepSummaries saveCallResult onResponse: response = $item")
                    try {
                        val data: ArrayList<MFSleepDay> = ArrayList()
                        val gson = GsonBuilder().create()
                        val response = gson.fromJson(item.toString(), object : TypeToken<ApiResponse<SleepDayParse>>() {
                        }.type) as ApiResponse<SleepDayParse>?

                        response?.let {
                            for (sleep in it.get_items() ?: emptyList()) {
                                val sleepDay = sleep.getMFSleepBySleepDayParse()

                                if (sleepDay != null) {
                                    data.add(sleepDay)
                                }
                            }
                        }
                        val calendar = downloadingDate?.first ?: startDate
                        val nextCalendar = downloadingDate?.second ?: endDate
                        // Fitness data is re-read at save time instead of reusing fitnessDataList,
                        // so data stored while the request was in flight still blocks the write.
                        val fitnessDatas = mFitnessDataDao.getFitnessData(calendar, nextCalendar)
                        FLogger.local.d(TAG, "fitnessDatasSize ${fitnessDatas.size}")
                        // Local fitness data takes precedence over server summaries
                        if (!fitnessDatas.isNullOrEmpty()) {
                            return
                        }
                        mSleepDao.upsertSleepDays(data)
                    } catch (e: Exception) {
                        FLogger.local.e(TAG, "getSleepSummaries saveCallResult exception=${e.printStackTrace()}")
                    }
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.e(TAG, "getActivityList onFetchFailed")
                }
            }.asLiveData()
        }
    }

    /**
     * Single-day version of getSleepSummaries. It fetches only when no fitness data exists for the
     * date.
     */
    fun getSleepSummary(date: Date): LiveData<Resource<MFSleepDay>> {
        FLogger.local.d(TAG, "getSleepSummary date=$date")
        return mFitnessDataDao.getFitnessDataLiveData(date, date).switchMap { fitnessDataList ->
            object : NetworkBoundResource<MFSleepDay, JsonObject>() {
                override fun shouldFetch(data: MFSleepDay?): Boolean {
                    return fitnessDataList.isEmpty()
                }

                public override fun loadFromDb(): LiveData<MFSleepDay> {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val dateString = DateHelper.formatDate(date)
                    return mSleepDao.getSleepDayLiveData(dateString)
                }

                public override fun createCall(): Call<JsonObject> {
                    // The request covers the whole calendar day of the given date, from its start
                    // to its end as computed by DateHelper.
                    val startDate: Date = DateHelper.getStartOfDay(date)
                    val endDate: Date = DateHelper.getEndOfDay(date)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = 0
                    val startDateString = DateHelper.formatDate(startDate)
                    val endDateString = DateHelper.formatDate(endDate)
                    return mApiService.getSleepSummaries(startDateString, endDateString, 0, 100)
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getActivityList onFetchFailed")
                }

                override fun saveCallResult(item: JsonObject) {
                    FLogger.local.d(TAG, "getSleepSummary saveCallResult onResponse: response = $item")
                    try {
                        val data: ArrayList<MFSleepDay> = ArrayList()
                        val gson = GsonBuilder().create()
                        val response = gson.fromJson(item.toString(), object : TypeToken<ApiResponse<SleepDayParse>>() {
                        }.type) as ApiResponse<SleepDayParse>?

                        response?.let {
                            for (sleep in it.get_items() ?: emptyList()) {
                                val sleepDay = sleep.getMFSleepBySleepDayParse()

                                if (sleepDay != null) {
                                    data.add(sleepDay)
                                }
                            }
                        }
                        val fitnessDatas = mFitnessDataDao.getFitnessData(date, date)
                        FLogger.local.d(TAG, "fitnessDatasSize ${fitnessDatas.size}")
                        // Only the first parsed day is stored, and only when the day still has no
                        // fitness data. An empty response writes nothing.
                        if (data.isNotEmpty() && fitnessDatas.isNullOrEmpty()) {
                            mSleepDao.upsertSleepDay(data[0])
                        }
                    } catch (e: Exception) {
                        FLogger.local.d(TAG, "getSleepSummary exception=${e.printStackTrace()}")
                    }
                }
            }.asLiveData()
        }
    }

    /**
     * Direct DAO lookup on the calling thread with no network fallback. Returns null when the day
     * is not stored.
     */
    fun getSleepSummaryFromDb(date: Date): MFSleepDay? {
        try {
            FLogger.local.d(TAG, "getSummary: calendar = $date")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mSleepDao.getSleepDay(date)
    }

    /**
     * Builds a paged listing of SleepSummary whose loading is done by
     * SleepSummaryDataSourceFactory with the passed repositories and DAO. The returned Listing
     * bundles the paged data, the refresh state, a refresh action and a retry action.
     */
    fun getSummariesPaging(summariesRepository: SleepSummariesRepository, sessionsRepository: SleepSessionsRepository, fitnessDataRepository: FitnessDataRepository, sleepDao: SleepDao, sleepDatabase: SleepDatabase, createdDate: Date, appExecutors: AppExecutors, listener: PagingRequestHelper.Listener): Listing<SleepSummary> {

        FLogger.local.d(TAG, "getSummariesPaging - createdDate=$createdDate")
        val calendar = Calendar.getInstance()
        // The first page key is derived from the current time and createdDate, and it is handed to
        // the factory as a Calendar.
        val key = SleepSummaryLocalDataSource.calculateNextKey(calendar.time, createdDate)
        val combineCalendar = Calendar.getInstance()
        combineCalendar.time = key
        val sourceFactory = SleepSummaryDataSourceFactory(summariesRepository, sessionsRepository, fitnessDataRepository, sleepDao, sleepDatabase, createdDate, appExecutors, listener, combineCalendar)
        // Registered so that removePagingListener and cleanUp can later detach this factory's
        // local source.
        mSourceFactoryList.add(sourceFactory)

        // Pages of 30 items with placeholders off. The next page is requested once 30 items
        // remain, and the first load is hinted at 5.
        val config = PagedList.Config.Builder()
            .setPageSize(30)
            .setEnablePlaceholders(false)
            .setPrefetchDistance(30)
            .setInitialLoadSizeHint(5)
            .build()
        val data = LivePagedListBuilder(sourceFactory, config).build()
        // Follows the network state of whichever data source the factory currently exposes, so the
        // state keeps tracking after an invalidate creates a new source.
        val refreshState = sourceFactory.sourceLiveData.switchMap {
            it.mNetworkState
        }
        return Listing(
            data,
            refreshState,
            {
                // Invalidating the current data source makes the factory create a new one, which
                // reloads from the first key.
                sourceFactory.sourceLiveData.value?.invalidate()
            },
            {
                // Re-runs only the requests that the current source's paging helper recorded as
                // failed.
                sourceFactory.sourceLiveData.value?.mHelper?.retryAllFailed()
            }
        )
    }

    /**
     * Sends the goal and the device's timezone offset to the server. Nothing is written locally.
     */
    suspend fun pushLastSleepGoalToServer(sleepGoal: Int) {
        FLogger.local.d(TAG, "pushLastSleepGoalToServer sleepGoal=$sleepGoal")
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("currentGoalMinutes", sleepGoal)
            // Offset in seconds
            val mDefaultTimezoneOffset = TimeZone.getDefault().getRawOffset() / 1000
            // For UTC+2, getRawOffset gives 7,200,000 ms, sent as 7200. The raw offset leaves out
            // daylight saving.
            jsonObject.addProperty("timezoneOffset", mDefaultTimezoneOffset)
        } catch (e: Exception) {
        }
        mApiService.setSleepSetting(jsonObject).await()
    }

    /**
     * Factories whose localSource is null are skipped. Clearing the list makes a second call do
     * nothing.
     */
    fun removePagingListener() {
        mSourceFactoryList.forEach {
            it.localSource?.removePagingObserver()
        }
        mSourceFactoryList.clear()
    }

    /**
     * Stores the goal in the settings and also stamps it on today's sleep day, so the current day
     * reflects the new goal at once.
     */
    internal fun saveSleepSettingToDB(currentGoalMinutes: Int) {
        mSleepDao.upsertSleepSettings(currentGoalMinutes)
        var sleepDate = mSleepDao.getSleepDay(Date())
        // With no row for today, a new day is created with the goal, zeroed distribution and
        // numbers, and the current time in both DateTime fields.
        if (sleepDate == null) {
            val sleepDistribution = SleepDistribution(0, 0, 0)
            val todayDate = Date()
            sleepDate = MFSleepDay(
                todayDate,
                currentGoalMinutes,
                0,
                sleepDistribution,
                DateTime(Calendar.getInstance().timeInMillis),
                DateTime(Calendar.getInstance().timeInMillis)
            )
        } else {
            // An existing day keeps all its other values, and only the goal is replaced before the
            // upsert.
            sleepDate.goalMinutes = currentGoalMinutes
        }
        mSleepDao.upsertSleepDay(sleepDate)
    }

    /**
     * Posts the new goal to the server, and observers get the stored goal through loadFromDb.
     */
    fun updateLastSleepGoal(sleepGoal: Int): LiveData<Resource<Int>> {
        FLogger.local.d(TAG, "updateLastSleepGoal sleepGoal=$sleepGoal")
        return object : NetworkBoundResource<Int, MFSleepSettings>() {

            public override fun createCall(): Call<MFSleepSettings> {
                val jsonObject = JsonObject()
                try {
                    jsonObject.addProperty("currentGoalMinutes", sleepGoal)
                    // Offset in seconds
                    val mDefaultTimezoneOffset = TimeZone.getDefault().getRawOffset() / 1000
                    jsonObject.addProperty("timezoneOffset", mDefaultTimezoneOffset)
                } catch (e: Exception) {
                }
                return mApiService.setSleepSetting(jsonObject)
            }

            public override fun loadFromDb(): LiveData<Int> {
                return mSleepDao.getLastSleepGoal()
            }

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.d(TAG, "fetchActivitySettings onFetchFailed")
            }

            override fun saveCallResult(item: MFSleepSettings) {
                FLogger.local.d(TAG, "updateLastSleepGoal saveCallResult goal: $item")
                // The stored goal is the one echoed in the server response, not the sleepGoal
                // argument. The two differ only if the server changes the value.
                saveSleepSettingToDB(item.sleepGoal)
            }

            // Always true, so the goal is posted each time this LiveData is built.
            override fun shouldFetch(data: Int?): Boolean {
                return true
            }
        }.asLiveData()
    }

}
