/*
 * Repository for daily activity summaries, activity goal settings, activity statistics and
 * recommended goals, combining a local Room-backed DAO layer with the remote ApiServiceV2. The
 * LiveData-returning methods build anonymous NetworkBoundResource objects: each supplies a
 * database query, a fetch decision, a Retrofit call and a save step. The suspend methods await a
 * call directly and return the aliased ApiResponse2 success or error. Server summaries are written
 * to the summary table only when the fitness-data table has no rows for the requested range.
 * Paging data-source factories created by getSummariesPaging are kept in a shared list until
 * removePagingListener or cleanUp detaches them.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.solrerio.blesdk.obfuscated.ActivityStepHelper
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.ExcludeFieldStrategy
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.solrerio.blesdk.obfuscated.Resource
import com.solrerio.blesdk.obfuscated.await
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.ActivityStatistic
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.FitnessDayData
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.model.room.fitness.ActivityRecommendedGoals
import com.portfolio.platform.data.model.room.fitness.ActivitySettings
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDataSourceFactory
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryLocalDataSource
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.helper.GsonConvertDate
import com.portfolio.platform.helper.GsonConvertDateTime
import com.portfolio.platform.helper.PagingRequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import retrofit2.Call
import java.util.Calendar
import java.util.Date
import kotlin.math.max

/**
 * Holds no cached data of its own; every read goes to the DAOs or to the API, and the only mutable
 * state is the list of paging factories.
 */
class SummariesRepository(
    private val mApiServiceV2: ApiServiceV2,
    private val mActivitySummaryDao: ActivitySummaryDao,
    private val mFitnessDataDao: FitnessDataDao,
    private val mFitnessHelper: ActivityStepHelper
) {

    /**
     * Filled by getSummariesPaging and emptied by removePagingListener, so each factory created
     * for a paged list can later have its local data source's paging observer removed.
     */
    private var mSourceFactoryList = mutableListOf<ActivitySummaryDataSourceFactory>()

    companion object {
        private const val TAG = "SummariesRepository"
    }

    /**
     * Detaches the paging observer of each tracked factory's current local data source, then
     * forgets all factories; a factory whose localDataSource is null is skipped but still dropped
     * from the list.
     */
    fun removePagingListener() {
        mSourceFactoryList.forEach {
            it.localDataSource?.removePagingObserver()
        }
        // Clearing after the loop means a second call does nothing, and factories are never
        // detached twice.
        mSourceFactoryList.clear()
    }

    /**
     * Stores goals supplied by the caller; downloadRecommendedGoals does not call this, so
     * persisting a download is left to the caller.
     */
    fun upsertRecommendGoals(recommendedGoals: ActivityRecommendedGoals) {
        mActivitySummaryDao.upsertActivityRecommendedGoals(recommendedGoals)
    }

    /**
     * Asks the server for goals computed from age, weight in grams, height in centimetres and an
     * optional gender, and returns the outcome without touching the database.
     */
    suspend fun downloadRecommendedGoals(
        age: Int,
        weightInGrams: Int,
        heightInCentimeters: Int,
        gender: String?,
    ): ApiResponse2<ActivityRecommendedGoals> {
        val call = mApiServiceV2.getRecommendedGoalsRaw(age, weightInGrams, heightInCentimeters, gender)
        // The when covers only the success and error subtypes, and each branch returns, so the
        // function needs no trailing return.
        when (val response = call.await()) {
            is com.solrerio.blesdk.obfuscated.ApiSuccessResponse -> {
                // The body is asserted non-null, so a success response without a body ends in a
                // NullPointerException instead of a returned value.
                val data = response.response!!
                return com.solrerio.blesdk.obfuscated.ApiSuccessResponse(data)
            }
            is com.solrerio.blesdk.obfuscated.ApiErrorResponse -> {
                // A new error is built from only the code and server error; the last two
                // constructor arguments are passed as null.
                return com.solrerio.blesdk.obfuscated.ApiErrorResponse(response.code, response.serverError, null, null)
            }
        }
    }
    /**
     * Get the activity summary list data
     * @param startDate start date
     * @param endDate end date
     */
    fun getSummaries(
        startDate: Date,
        endDate: Date,
        shouldFetch: Boolean
    ): LiveData<Resource<List<ActivitySummary>>> {
        // The Date parameters are logged with Date.toString, which prints them in the device's
        // default time zone.
        FLogger.local.d(
            TAG,
            "getSummaries - startDate=$startDate, endDate=$endDate"
        )
        // Switching on the fitness-data LiveData for the same range builds a fresh
        // NetworkBoundResource whenever that table's rows change, so the fetch decision below is
        // recomputed against the latest local rows.
        return (mFitnessDataDao.getFitnessDataLiveData(
                startDate,
                endDate
            )).switchMap { fitnessDataList ->
            FLogger.local.d(
                TAG,
                "getSummaries - startDate=$startDate, endDate=$endDate" +
                        " fitnessDataList=${fitnessDataList.size}"
            )
            // The result is nullable, and both its first and second are used as the request
            // bounds; when it is null no fetch happens and the fallbacks to startDate and endDate
            // in createCall are not used.
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDate, endDate)
            object :
                NetworkBoundResource<List<ActivitySummary>, JsonObject>() {
                override fun loadFromDb(): LiveData<List<ActivitySummary>> {
                    // Only a range ending today gets the real-time step correction; past ranges
                    // read the DAO LiveData unchanged.
                    return if (DateHelper.isToday(endDate)) {
                        FLogger.local.d(
                            TAG,
                            "getSummaries - loadFromDb -- isToday"
                        )
                        val resultList =
                            mActivitySummaryDao.getActivitySummariesLiveData(startDate, endDate)
                        // Runs a one-off read of today's stored summary on the main dispatcher;
                        // its value is only logged and plays no part in what loadFromDb returns.
                        CoroutineScope(Dispatchers.Main).launch {
                            val todayRawSummary =
                                mActivitySummaryDao.getActivitySummary(endDate)
                            FLogger.local.d(
                                TAG,
                                "todayRawSummary $todayRawSummary"
                            )
                        }
                        // The map runs each time the DAO emits, so the real-time correction is
                        // applied to every new emission and not only to the first.
                        val data = resultList.map {
                            FLogger.local.d(
                                TAG,
                                "getSummaries - loadFromDb -- isToday - resultList=${resultList.value}"
                            )
                            // An empty list is passed through untouched, since there is no element
                            // to correct.
                            if (it.isNotEmpty()) {
                                val realtimeSteps = mFitnessHelper.getRealTimeStep(Date()).toDouble()
                                // Only the first element of the list returned by the DAO is
                                // corrected, taking the larger of the helper's real-time count and
                                // the stored count; stored 4200 with real-time 4350 gives 4350,
                                // and stored 4200 with real-time 3000 keeps 4200.
                                it.first().steps = max(realtimeSteps, it.first().steps)
                            }
                            it
                        }
                        data

                    } else {
                        FLogger.local.d(
                            TAG,
                            "getSummaries - loadFromDb -- isNotToday" +
                                    " - startDate=$startDate, endDate=$endDate"
                        )
                        // Same query as the today branch, returned without any mapping.
                        mActivitySummaryDao.getActivitySummariesLiveData(startDate, endDate)
                    }
                }

                override fun shouldFetch(data: List<ActivitySummary>?): Boolean {
                    // Both conditions must hold: the caller's flag and a non-null download range.
                    // Passing shouldFetch as true still fetches nothing when
                    // calculateRangeDownload returns null.
                    return shouldFetch && downloadingDate != null
                }

                // Requests offset 0 and limit 100 in a single call, so any days beyond the first
                // hundred of the range are not requested here.
                override fun createCall() =
                    mApiServiceV2.getSummaries(
                        DateHelper.formatDate(downloadingDate?.first
                            ?: startDate),
                        DateHelper.formatDate(downloadingDate?.second
                            ?: endDate),
                        0,
                        100
                    )

                // A fetch failure is only logged; no error value is stored.
                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(
                        TAG,
                        "getSummaries - onFetchFailed"
                    )
                }

                // Parses the raw JSON into ApiResponse<FitnessDayData>, converts each item to an
                // ActivitySummary and upserts the list only when no local fitness data covers the
                // download range.
                override fun saveCallResult(response: JsonObject) {
                    FLogger.local.d(
                        TAG,
                        "getSummaries - saveCallResult -- item=$response"
                    )
                    // Any exception from parsing, conversion or the DAO is logged and swallowed,
                    // so nothing is written and nothing is rethrown to the resource.
                    try {
                        val listActivitySummary: ArrayList<ActivitySummary> =
                            arrayListOf()
                        // The custom adapters are registered so that Date and Joda DateTime fields
                        // in the payload are parsed by the app's own converters.
                        val gson = GsonBuilder()
                            .registerTypeAdapter(
                                Date::class.java,
                                GsonConvertDate()
                            )
                            .registerTypeAdapter(
                                org.joda.time.DateTime::class.java,
                                GsonConvertDateTime()
                            )
                            .create()
                        // The anonymous TypeToken subclass keeps the generic argument
                        // FitnessDayData at runtime, which a plain class literal would lose.
                        val responseType =
                            object :
                                TypeToken<ApiResponse<FitnessDayData>>() {}.type
                        val rfc: ApiResponse<FitnessDayData>? =
                            gson.fromJson(response.toString(), responseType)
                        // A null parse result or a null item list leaves listActivitySummary
                        // empty.
                        rfc?.get_items()?.forEach { fitnessDayData ->
                            val activitySummary = fitnessDayData.toActivitySummary()
                            listActivitySummary.add(activitySummary)
                        }
                        // The recheck uses the same bounds as the request, falling back to
                        // startDate and endDate, so it matches the range that was actually
                        // downloaded.
                        val fitnessDatasNotifyTodayDate =
                            mFitnessDataDao.getFitnessData(
                                downloadingDate?.first ?: startDate,
                                downloadingDate?.second ?: endDate
                            )
                        FLogger.local.d(
                            TAG,
                            "fitnessDatasSize ${fitnessDatasNotifyTodayDate.size}"
                        )
                        // With even one local fitness-data row in the range, the parsed server
                        // list is discarded; with none, an empty parsed list is still passed to
                        // the upsert.
                        if (fitnessDatasNotifyTodayDate.isNullOrEmpty()) {
                            FLogger.local.d(
                                TAG,
                                "upsert 1 list $listActivitySummary"
                            )
                            mActivitySummaryDao.upsertActivitySummaries(
                                listActivitySummary
                            )
                        }
                    } catch (e: Exception) {
                        FLogger.local.e(
                            TAG,
                            "getSummaries - saveCallResult -- e=$e"
                        )
                    }

                }
            }.asLiveData()
        }
    }

    /**
     * Get the activity summary object
     * @param date get activity summary for the provided date
     */
    fun getSummary(date: Date): LiveData<Resource<ActivitySummary>> {
        FLogger.local.d(TAG, "getSummary - date=$date")
        // Same pattern as getSummaries for a single day: the fitness-data query spans date to
        // date, and each change rebuilds the resource.
        return (mFitnessDataDao.getFitnessDataLiveData(
                date,
                date
            )).switchMap { fitnessDataList ->
            FLogger.local.d(
                TAG,
                "getSummary - date=$date" +
                        " fitnessDataList=${fitnessDataList.size}"
            )
            object :
                NetworkBoundResource<ActivitySummary, JsonObject>() {
                override fun loadFromDb(): LiveData<ActivitySummary> {
                    // The summary is looked up by calendar fields in the device's default time
                    // zone, not by the Date instant.
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Calendar.MONTH is zero-based, hence the +1: 15 March yields year, 3, 15.
                    val result = mActivitySummaryDao.getActivitySummaryLiveData(
                        calendar.get(
                            Calendar.YEAR
                        ), calendar.get(Calendar.MONTH) + 1, calendar.get(
                            Calendar.DATE
                        )
                    )
                    // Only today's summary gets the real-time step correction; other days return
                    // the raw DAO LiveData.
                    if (DateHelper.isToday(date)) {
                        // The mapping is typed with nullable types because the DAO may emit null
                        // for a day with no row; the cast restores the resource's declared
                        // non-null type.
                        return result.map<ActivitySummary?, ActivitySummary?> {
                            FLogger.local.d(
                                TAG,
                                "getSummary - loadFromDb -- date=$date, summary=$it"
                            )
                            // A null emission is passed through as null without calling the step
                            // helper.
                            if (it != null) {
                                val realtimeSteps = mFitnessHelper.getRealTimeStep(Date()).toDouble()
                                it.steps = max(realtimeSteps, it.steps)
                            }
                            it
                        } as LiveData<ActivitySummary>
                    }
                    return result
                }

                override fun shouldFetch(data: ActivitySummary?): Boolean {
                    // Unlike getSummaries, there is no caller flag here: the server is queried
                    // exactly when the fitness-data list for that day is empty, whatever the
                    // cached summary holds.
                    return fitnessDataList.isEmpty()
                }

                override fun createCall(): Call<JsonObject> {
                    // The request spans from the start to the end of the given day as computed by
                    // DateHelper.
                    val startDate = DateHelper.getStartOfDay(date)
                    val endDate = DateHelper.getEndOfDay(date)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = 0
                    return mApiServiceV2.getSummaries(
                        DateHelper.formatDate(startDate),
                        DateHelper.formatDate(endDate),
                        0,
                        100
                    )
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.e(
                        TAG,
                        "getSummary - onFetchFailed"
                    )
                }

                // Parses the response the same way as getSummaries, but stores at most one
                // summary.
                override fun saveCallResult(response: JsonObject) {
                    FLogger.local.d(
                        TAG,
                        "getSummary - saveCallResult -- date=$date, item=$response"
                    )
                    try {
                        val listActivitySummary: ArrayList<ActivitySummary> =
                            arrayListOf()
                        val gson = GsonBuilder()
                            .registerTypeAdapter(
                                Date::class.java,
                                GsonConvertDate()
                            )
                            .registerTypeAdapter(
                                org.joda.time.DateTime::class.java,
                                GsonConvertDateTime()
                            )
                            .create()
                        val responseType =
                            object :
                                TypeToken<ApiResponse<FitnessDayData>>() {}.type
                        val rfc: ApiResponse<FitnessDayData>? =
                            gson.fromJson(response.toString(), responseType)
                        rfc?.get_items()?.forEach { fitnessDayData ->
                            val activitySummary = fitnessDayData.toActivitySummary()
                            listActivitySummary.add(activitySummary)
                        }
                        val fitnessDatasNotifyTodayDate =
                            mFitnessDataDao.getFitnessData(date, date)
                        FLogger.local.d(
                            TAG,
                            "fitnessDatasSize ${fitnessDatasNotifyTodayDate.size}"
                        )
                        // Needs a non-empty parsed list and no local fitness data for the day; if
                        // the server returns two items, only item 0 is upserted.
                        if (!listActivitySummary.isNullOrEmpty() && fitnessDatasNotifyTodayDate.isNullOrEmpty()) {
                            FLogger.local.d(
                                TAG,
                                "upsert ${listActivitySummary[0]}"
                            )
                            mActivitySummaryDao.upsertActivitySummary(
                                listActivitySummary[0]
                            )
                        }
                    } catch (e: Exception) {
                        // The message holds the return value of printStackTrace, which is Unit,
                        // while the stack trace itself goes to standard error.
                        FLogger.local.e(
                            TAG, "getSummary - saveCallResult -- e=${e.printStackTrace()}"
                        )
                    }

                }
            }.asLiveData()
        }
    }

    /**
     * Get the activity summary object that is corresponding with the provided calendar day
     * Caution! This is a blocking function, it should be called in background thread
     * @param date get activity summary for the provided calendar day
     */
    fun getSummary(date: Calendar): ActivitySummary? {
        // Delegates straight to the DAO with the calendar's instant; a day with no stored row
        // gives null.
        return mActivitySummaryDao.getActivitySummary(date.time)
    }

    /**
     * Get the current activity settings (goals), falling back to default goals when none are stored
     */
    fun getCurrentActivitySettings(): ActivitySettings {
        // Reads the stored settings synchronously and copies only the three current goal values
        // into a new ActivitySettings.
        val summarySetting = mActivitySummaryDao.getActivitySetting()
        return if (summarySetting != null) {
            FLogger.local.d(
                TAG,
                "getCurrentActivitySettings - stepGoal=${summarySetting.currentStepGoal}, caloriesGoal=${summarySetting.currentCaloriesGoal}, activeTimeGoal=${summarySetting.currentActiveTimeGoal}"
            )
            ActivitySettings(
                summarySetting.currentStepGoal,
                summarySetting.currentCaloriesGoal,
                summarySetting.currentActiveTimeGoal
            )
        } else {
            // Default goals used when nothing is stored: 5000 steps, 140 calories and 30 for
            // active time.
            ActivitySettings(5000, 140, 30)
        }
    }

    /**
     * Get the activity settings (goals) from local database, refreshed from server
     */
    fun getActivitySettings(): LiveData<Resource<ActivitySettings>> {
        // Observes the stored settings while a network refresh is always attempted.
        return object :
            NetworkBoundResource<ActivitySettings, ActivitySettings>() {
            override fun loadFromDb(): LiveData<ActivitySettings> {
                return mActivitySummaryDao.getActivitySettingLiveData()
            }

            override fun shouldFetch(data: ActivitySettings?): Boolean {
                // Returning true unconditionally means every call to this method issues a network
                // request, even when settings are already cached.
                return true
            }

            override fun createCall() = mApiServiceV2.getActivitySetting()

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.d(
                    TAG, "getActivitySettings - onFetchFailed"
                )
            }

            /**
             * The server's settings are not written directly here; saving them also updates
             * today's summary goals.
             */
            override fun saveCallResult(item: ActivitySettings) {
                FLogger.local.d(
                    TAG,
                    "getActivitySettings - saveCallResult -- item=$item"
                )
                // Saving is moved into a coroutine on the main dispatcher and stamped with the
                // current date, so the write completes after this method returns.
                CoroutineScope(Dispatchers.Main).launch {
                    saveActivitySettingsToDB(Date(), item)
                }
            }
        }.asLiveData()
    }

    /**
     * Fetch the activity settings (goals) from server
     */
    suspend fun fetchActivitySettings(): ApiResponse2<ActivitySettings>{
        // Unlike getActivitySettings, this awaits the call and returns the raw response to the
        // caller.
        FLogger.local.d(
            TAG,
            "fetchActivitySettings"
        )
        val call = mApiServiceV2.getActivitySetting()
        when (val response = call.await()) {
            is com.solrerio.blesdk.obfuscated.ApiSuccessResponse -> {
                // A success with a null body is returned as-is without saving anything.
                response.response?.run {
                    saveActivitySettingsToDB(Date(), this)
                }
                return response
            }
            is com.solrerio.blesdk.obfuscated.ApiErrorResponse -> {
                // The logged message prefers serverError.message, then userMessage, then an empty
                // string.
                FLogger.local.e(
                    TAG,
                    "fetchActivitySettings - Failure -- code=${response.code}," +
                            " message=${response.serverError?.message ?: response.serverError?.userMessage ?: ""}"
                )
                return response
            }
        }
    }

    /**
     * Stores the settings and copies their three goals into the summary for the given date,
     * creating a zero-valued summary when that date has none.
     */
    internal fun saveActivitySettingsToDB(date: Date, activitySettings: ActivitySettings) {
        FLogger.local.d(
            TAG,
            "saveActivitySettingsToDB - date=$date," +
                    " stepGoal=${activitySettings.currentStepGoal}, " +
                    "caloriesGoal=${activitySettings.currentCaloriesGoal}," +
                    " activeTimeGoal=${activitySettings.currentActiveTimeGoal}"
        )
        // The lookup uses the date argument, but a missing row is replaced by a summary built from
        // the current DateTime, so the two match only when date is today, as every caller in this
        // class passes Date().
        val activitySummary = mActivitySummaryDao.getActivitySummary(date)
        val rawSaveActivitySummary =
            activitySummary ?: DateTime()
                .let {
                    // The summary records the default zone's id and its DST offset in
                    // milliseconds, taken only while DST is in effect; in a zone with one hour of
                    // daylight saving this is 3600000 in summer and 0 in winter.
                    val timeZone = it.zone.toTimeZone()
                    ActivitySummary(
                        it.year, it.monthOfYear, it.dayOfMonth,
                        timeZone.id, if (timeZone.inDaylightTime(it.toDate())) timeZone.dstSavings else 0,
                        0.0, 0.0, 0.0, mutableListOf(0, 0, 0)
                    )
                }
        // The goals are set on the object whether it came from the database or was just created,
        // so an existing day keeps its activity values and only its goals change.
        rawSaveActivitySummary.stepGoal = activitySettings.currentStepGoal
        rawSaveActivitySummary.caloriesGoal = activitySettings.currentCaloriesGoal
        rawSaveActivitySummary.activeTimeGoal = activitySettings.currentActiveTimeGoal
        FLogger.local.d(TAG, "updateDb activitySetting $activitySettings")
        // Settings are upserted before the summary; the re-read that follows is only for logging.
        mActivitySummaryDao.upsertActivitySettings(activitySettings)
        FLogger.local.d(TAG, "updateDb activitySummary $rawSaveActivitySummary")
        mActivitySummaryDao.upsertActivitySummary(rawSaveActivitySummary)
        val changeActivitySummaryByDate = mActivitySummaryDao.getActivitySummary(date)
        FLogger.local.d(TAG, "after upsertDb summary $changeActivitySummaryByDate")
    }

    /**
     * Update the activity settings. This is for uses case set goal for the user for today
     * @param activitySettings the ActivitySettings object to updated
     */
    fun updateActivitySettings(activitySettings: ActivitySettings): LiveData<Resource<ActivitySettings>> {
        // Sends new goals to the server and stores what the server sends back, while observing the
        // local settings.
        FLogger.local.d(
            TAG,
            "updateActivitySettings - settings=$activitySettings"
        )
        return object :
            NetworkBoundResource<ActivitySettings, ActivitySettings>() {
            override fun loadFromDb(): LiveData<ActivitySettings> {
                return mActivitySummaryDao.getActivitySettingLiveData()
            }

            // Always true, because this resource exists to perform the update request.
            override fun shouldFetch(data: ActivitySettings?): Boolean {
                return true
            }

            // Fields are serialized under ExcludeFieldStrategy, so the JSON sent holds only the
            // fields that strategy keeps.
            override fun createCall(): Call<ActivitySettings> {
                val gson = GsonBuilder()
                    .addSerializationExclusionStrategy(ExcludeFieldStrategy())
                    .create()
                val jsonElement: JsonElement = gson.toJsonTree(activitySettings)
                val jsonObject: JsonObject = jsonElement.asJsonObject
                return mApiServiceV2.updateActivitySetting(jsonObject)
            }

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.e(
                    TAG, "updateActivitySettings - onFetchFailed"
                )
            }

            // The server's returned settings, not the argument, are what get saved along with
            // today's summary goals.
            override fun saveCallResult(item: ActivitySettings) {
                FLogger.local.d(
                    TAG,
                    "updateActivitySettings - saveCallResult -- item=$item"
                )
                CoroutineScope(Dispatchers.Main).launch {
                    saveActivitySettingsToDB(Date(), item)
                }
            }
        }.asLiveData()
    }

    /**
     * Insert a list of ActivitySummary into local database cached
     * @param summaries the list of the summaries which are insert into local database
     */
    fun insertFromDevice(summaries: List<ActivitySummary>) {
        FLogger.local.d(
            TAG, "insertFromDevice: summaries = ${summaries.size}"
        )
        // Uses the DAO's insert method rather than the upsert methods used elsewhere in this
        // class, so how a conflict with an existing day is handled depends on that DAO method.
        mActivitySummaryDao.insertActivitySummaries(summaries)
    }

    /**
     * Get the ActivityStatistic object from local database, optionally refreshed from server
     */
    fun getActivityStatistic(shouldFetch: Boolean): LiveData<Resource<ActivityStatistic>> {
        FLogger.local.d(
            TAG,
            "getActivityStatistic - shouldFetch=$shouldFetch"
        )
        // Observes the stored statistic; the caller's flag alone decides whether a refresh request
        // is made.
        return object :
            NetworkBoundResource<ActivityStatistic, ActivityStatistic>() {
            override fun loadFromDb(): LiveData<ActivityStatistic> {
                return mActivitySummaryDao.getActivityStatisticLiveData()
            }

            override fun shouldFetch(data: ActivityStatistic?): Boolean {
                return shouldFetch
            }

            override fun createCall() = mApiServiceV2.getActivityStatistic()

            override fun onFetchFailed(throwable: Throwable?) {
                FLogger.local.d(
                    TAG, "getActivityStatistic - onFetchFailed"
                )
            }

            override fun saveCallResult(item: ActivityStatistic) {
                FLogger.local.d(
                    TAG,
                    "getActivityStatistic - saveCallResult -- item=$item"
                )
                // The upsert runs in a coroutine on the main dispatcher, so it finishes after
                // saveCallResult has returned.
                CoroutineScope(Dispatchers.Main).launch {
                    mActivitySummaryDao.upsertActivityStatistic(item)
                }
            }
        }.asLiveData()
    }

    /**
     * Get activity statistic from local database, or from server when none is stored.
     */
    suspend fun getActivityStatisticAwait(): ActivityStatistic? {
        FLogger.local.d(
            TAG,
            "getActivityStatisticAwait"
        )
        // A stored statistic is returned without any network call; only when none is stored is it
        // fetched, and the fetch also saves it.
        return mActivitySummaryDao.getActivityStatistic() ?: fetchActivityStatistic()
    }

    /**
     * Returns the fetched statistic after upserting it, or null on a server error or an empty
     * success body.
     */
    suspend fun fetchActivityStatistic(): ActivityStatistic? {
        val call = mApiServiceV2.getActivityStatistic()
        when (val response = call.await()) {
            is com.solrerio.blesdk.obfuscated.ApiSuccessResponse -> {
                // run yields this after the upsert, so the saved object itself is returned; a null
                // body makes the whole expression null.
                return response.response?.run {
                    mActivitySummaryDao.upsertActivityStatistic(this)
                    this
                }
            }
            is com.solrerio.blesdk.obfuscated.ApiErrorResponse -> {
                FLogger.local.e(
                    TAG,
                    "getActivityStatisticAwait - Failure -- code=${response.code},"
                            + " message=${response.serverError?.message}"
                )
            }
        }
        // Reached only from the error branch, since the success branch always returns.
        return null
    }

    /**
     * Clean up the data in local database
     */
    fun cleanUp() {
        FLogger.local.d(
            SummariesRepository.Companion.TAG,
            "cleanUp"
        )
        // Paging listeners are removed before the delete so that no data source stays attached to
        // the tracked factories.
        removePagingListener()
        // Only activity summaries are deleted here; settings, statistics and recommended goals are
        // left in place.
        mActivitySummaryDao.deleteAllActivitySummaries()
    }

    /**
     * Paged activity summaries, starting from the key calculated for the created date
     */
    fun getSummariesPaging(
        summariesRepository: SummariesRepository,
        fitnessHelper: ActivityStepHelper,
        fitnessDataRepository: FitnessDataRepository,
        activitySummaryDao: ActivitySummaryDao,
        fitnessDatabase: FitnessDatabase,
        createdDate: Date,
        appExecutors: AppExecutors,
        listener: PagingRequestHelper.Listener
    ): Listing<ActivitySummary> {
        FLogger.local.d(
            TAG,
            "getSummariesPaging - createdDate=$createdDate"
        )
        val calendar = Calendar.getInstance()
        // The starting key is computed from the current time and createdDate by the local data
        // source, and it is handed to the factory as a Calendar.
        var date =
            ActivitySummaryLocalDataSource.calculateNextKey(calendar.time, createdDate)
        val calendarNext: Calendar = Calendar.getInstance().apply {
            time = date
        }
        // data source factory
        val sourceFactory = ActivitySummaryDataSourceFactory(
            summariesRepository,
            fitnessHelper,
            fitnessDataRepository,
            activitySummaryDao,
            fitnessDatabase,
            createdDate,
            appExecutors,
            listener,
            calendarNext
        )
        // Tracked so that removePagingListener and cleanUp can later detach this factory's data
        // source.
        mSourceFactoryList.add(sourceFactory)
        // Thirty items per page and for the first load, no placeholders, and loading begins when
        // the user is within five items of the end of what is loaded.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(30)
            .setEnablePlaceholders(false)
            .setPageSize(30)
            .setPrefetchDistance(5)
            .build()
        val livePagedList = LivePagedListBuilder(sourceFactory, config).build()
        // Switching on sourceLiveData makes the refresh state follow whichever data source is
        // current, including new ones created after an invalidate.
        val refreshState =
            sourceFactory.sourceLiveData.switchMap { input: ActivitySummaryLocalDataSource ->
                return@switchMap input.mNetworkState
            }
        return Listing(
            livePagedList,
            refreshState,
            {
                // Invalidating the current data source makes the factory produce a new one, and
                // the paged list reloads from it.
                sourceFactory.sourceLiveData.value?.invalidate()
            },
            { sourceFactory.sourceLiveData.value?.mHelper?.retryAllFailed() }
        )
    }

    /**
     * Download summaries from server and store them when no fitness data exists locally for the range
     */
    suspend fun loadSummaries(
        startDate: Date,
        endDate: Date
    ): ApiResponse2<JsonObject> {
        FLogger.local.d(
            TAG, "loadSummaries - startDate=$startDate, endDate=$endDate"
        )
        // One request with offset 0 and limit 100, formatted by DateHelper.formatDate.
        val call = mApiServiceV2.getSummaries(
            DateHelper.formatDate(startDate), DateHelper.formatDate(endDate), 0, 100
        )
        when (val response = call.await()) {
            is com.solrerio.blesdk.obfuscated.ApiSuccessResponse -> {
                // Parsing and saving are skipped for a null body or a cached response, and that
                // response is returned unchanged.
                if (response.response != null && !response.isFromCache) {
                    try {
                        val listActivitySummary: ArrayList<ActivitySummary> = arrayListOf()
                        val gson = GsonBuilder()
                            .registerTypeAdapter(
                                Date::class.java,
                                GsonConvertDate()
                            )
                            .registerTypeAdapter(
                                org.joda.time.DateTime::class.java,
                                GsonConvertDateTime()
                            )
                            .create()
                        val responseType = object : TypeToken<ApiResponse<FitnessDayData>>() {}.type
                        val rfc: ApiResponse<FitnessDayData>? =
                            gson.fromJson(response.response.toString(), responseType)
                        // orEmpty turns a null parse result or item list into an empty loop, so no
                        // exception comes from missing items.
                        for (fitnessDayData in rfc?.get_items().orEmpty()) {
                            val activitySummary = fitnessDayData.toActivitySummary()
                            listActivitySummary.add(activitySummary)
                        }
                        val fitnessDatasNotifyTodayDate =
                            mFitnessDataDao.getFitnessData(startDate, endDate)
                        FLogger.local.d(
                            TAG,
                            "fitnessDataSize ${fitnessDatasNotifyTodayDate.size} from $startDate to $endDate"
                        )
                        // With any local fitness row in the range, the server list is dropped, but
                        // the success response is still returned.
                        if (fitnessDatasNotifyTodayDate.isNullOrEmpty()) {
                            FLogger.local.d(
                                TAG,
                                "upsert 2 list $listActivitySummary"
                            )
                            mActivitySummaryDao.upsertActivitySummaries(listActivitySummary)
                        }
                    } catch (e: Exception) {
                        FLogger.local.e(
                            TAG, "loadSummaries - e=$e"
                        )
                        // Any failure while parsing or saving becomes an error response with code
                        // 600 that carries the exception instead of rethrowing it.
                        return com.solrerio.blesdk.obfuscated.ApiErrorResponse(600, null, e)
                    }
                }
                // Returns the original success response, whether or not anything was written.
                return response
            }
            is com.solrerio.blesdk.obfuscated.ApiErrorResponse -> {
                FLogger.local.d(
                    TAG,
                    "loadSummaries - Failure -- code=${response.code}," +
                            " message=${response.serverError?.message ?: response.serverError?.userMessage ?: ""}"
                )
                return response
            }
        }
    }

    /**
     * Sends the settings with the same exclusion strategy as updateActivitySettings but writes
     * nothing locally.
     */
    suspend fun pushActivitySettingsToServer(settings: ActivitySettings) {
        FLogger.local.d(
            TAG,
            "pushActivitySettingsToServer - settings=$settings"
        )
        val gson = GsonBuilder()
            .addSerializationExclusionStrategy(ExcludeFieldStrategy())
            .create()
        val jsonObject: JsonObject =
            gson.toJsonTree(settings).asJsonObject
        val call: Call<ActivitySettings> = mApiServiceV2.updateActivitySetting(jsonObject)
        // The awaited result is discarded, so callers get no signal of success or failure from
        // this function.
        call.await()
    }
}
