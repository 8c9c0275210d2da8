/*
 * Reads, fetches, uploads and clears step activity samples, combining a local Room cache with a
 * paged remote API. getActivityList builds a NetworkBoundResource per change of the stored fitness
 * data: the server is queried page by page only for the range the device still lacks, and today's
 * view is stitched with real-time steps. Raw device samples take another path:
 * pushPendingActivities sends pending SampleRaw rows through saveActivitiesToServer in batches of
 * 100 via insert, then marks accepted rows with pin type 0. The callback interface reports the
 * overall outcome once, when the last batch has been handled.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.solrerio.blesdk.obfuscated.ActivityStepHelper
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.solrerio.blesdk.obfuscated.Resource
import com.solrerio.blesdk.obfuscated.await
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Activity
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.SampleRaw
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.fitness.ActivitySampleDao
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.local.fitness.SampleRawDao
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.UpsertApiResponse
import java.util.Calendar
import java.util.Date
import retrofit2.Call

class ActivitiesRepository(
    private val mApiService: ApiServiceV2,
    private val mSampleRawDao: SampleRawDao,
    private val mActivitySampleDao: ActivitySampleDao,
    private val mFitnessDatabase: FitnessDatabase,
    private val mFitnessDataDao: FitnessDataDao,
    private val mUserRepository: UserRepository,
    private val mFitnessHelper: ActivityStepHelper
) {
    /**
     * Outcome of a push: onFail gets 404 when nothing is pending, otherwise the error code of the
     * last batch.
     */
    interface PushPendingActivitiesCallback {
        fun onSuccess(activities: List<ActivitySample>)
        fun onFail(code: Int)
    }

    companion object {
        internal val TAG = ActivitiesRepository::class.java.simpleName
    }

    fun getActivityList(start: Date,
                        end: Date, shouldFetch: Boolean): LiveData<Resource<List<ActivitySample>>> {
        FLogger.local.d(TAG, "getActivityList: start = $start, end = $end shouldFetch=$shouldFetch")
        val startDay = DateHelper.getStartOfDay(start)
        val endDay = DateHelper.getEndOfDay(end)
        // Each new emission of the stored fitness data builds a fresh resource, so offset restarts
        // at 0 and the missing range is recomputed every time.
        return mFitnessDataDao.getFitnessDataLiveData(startDay, endDay).switchMap { fitnessDataList ->
            var offset = 0
            // Page size requested from the server on each call of this resource.
            val limit = 300
            // Range still missing on the device, null when nothing has to be downloaded
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDay, endDay)
            object : NetworkBoundResource<List<ActivitySample>, ApiResponse<Activity>>() {
                // Converts each server Activity to an ActivitySample and upserts the whole page;
                // rows already stored are replaced instead of duplicated.
                override fun saveCallResult(item: ApiResponse<Activity>) {
                    FLogger.local.d(TAG, "getActivityList saveCallResult onResponse: response = ${item._items.size} hasNext=${item._range?.isHasNext}")
                    val activities = ArrayList<ActivitySample>()
                    for (activity in item._items) {
                        activities.add(activity.toActivitySample())
                    }
                    mActivitySampleDao.upsertListActivitySample(activities)
                }

                override fun createCall(): Call<ApiResponse<Activity>> {
                    // Falls back to the full requested day range for either bound when no missing
                    // range was computed.
                    return mApiService.getActivities(
                        DateHelper.formatDate(downloadingDate?.first ?: startDay),
                        DateHelper.formatDate(downloadingDate?.second ?: endDay), offset, limit
                    )
                }

                override fun shouldFetch(data: List<ActivitySample>?): Boolean {
                    // Both the caller's flag and a non-null missing range are required; otherwise
                    // only the database is read.
                    return shouldFetch && downloadingDate != null
                }

                override fun loadFromDb(): LiveData<List<ActivitySample>> {
                    // For a range ending on a past day the stored samples are returned as they
                    // are.
                    if (!DateHelper.isToday(endDay)) {
                        FLogger.local.d(TAG, "getActivityList loadFromDb isNotToday day = $end")
                        return mActivitySampleDao.getActivitySamplesLiveData(startDay, endDay)
                    } else {
                        // Samples up to the previous day, completed with today's real-time steps
                        FLogger.local.d(TAG, "getActivityList loadFromDb: isToday")
                        // Stored samples stop at the end of the previous day, and today's rows are
                        // appended separately below.
                        val endOfYesterday = DateHelper.getYesterday(endDay)
                        return (mActivitySampleDao.getActivitySamplesLiveData(
                                startDay,
                                endOfYesterday
                            )).switchMap { resultList ->
                            FLogger.local.d(
                                TAG,
                                "getActivityList loadFromDb: resultList=$resultList"
                            )
                            // Re-evaluated whenever today's samples change, so each update
                            // rebuilds the list from the earlier days' result plus today's rows.
                            getActivitySamplesInDate(endDay).map { activities ->
                                FLogger.local.d(
                                    TAG,
                                    "getActivityList getActivityList Transformations activitySamples=$activities"
                                )
                                val samples = ArrayList<ActivitySample>(resultList)
                                // Today's rows pass through the step helper under the uid of the
                                // first one; with no rows today the list holds only the earlier
                                // days.
                                if (activities.isNotEmpty()) {
                                    samples.addAll(
                                        mFitnessHelper.addRealTimeStepToSamples(
                                            activities.toMutableList(),
                                            activities[0].uid
                                        )
                                    )
                                }
                                samples
                            }
                        }
                    }
                }

                override fun processContinueFetching(response: ApiResponse<Activity>): Boolean {
                    // Continues only when the response carries a range whose hasNext flag is set;
                    // a missing range stops paging.
                    return if (response._range!= null && response._range!!.isHasNext) {
                        FLogger.local.d(TAG, "getActivityList processContinueFetching hasNext")
                        offset += limit
                        true
                    } else {
                        false
                    }
                }

                override fun onFetchFailed(throwable: Throwable?) {
                    FLogger.local.d(TAG, "getActivityList onFetchFailed")
                }

            }.asLiveData()
        }
    }

    /**
     * Widens any instant to its whole calendar day, e.g. 14:30 on a date becomes that day's start
     * through its end of day.
     */
    internal fun getActivitySamplesInDate(date: Date): LiveData<List<ActivitySample>> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val startOfDay = DateHelper.truncateToDayStart(calendar)
        val endOfDay = DateHelper.getEndOfDay(startOfDay.time)
        return mActivitySampleDao.getActivitySamplesLiveData(startOfDay.time, endOfDay)
    }

    /**
     * Uploads raw samples as one request body of the form {"_items": [...]}, each sample converted
     * to an Activity owned by the current user.
     */
    suspend fun insert(rawSamples: List<SampleRaw>): ApiResponse2<List<ActivitySample>> {
        FLogger.local.d(TAG, "insertActivities: sampleRawList =" + rawSamples.size)
        val response: ApiResponse2<List<ActivitySample>>
        val currentUser = mUserRepository.currentUser
        val currentUserId = currentUser?.userId
        // Without a user id no request is made and an error with code 600 and an empty message is
        // returned.
        if (TextUtils.isEmpty(currentUserId)) {
            val serverError = ServerError(600, "")
            return ApiErrorResponse(600, serverError, null)
        } else {
            val jsonElements = JsonArray()
            // Activity is Java: the static field Companion, not the nested class of that name.
            val companion: Activity.Companion = Activity.Companion
            val gson = companion.gsonConverter()
            for (raw in rawSamples) {
                val activity: Activity =
                    companion.toActivity(currentUserId!!, raw.toActivitySample())
                val jsonActivity: JsonElement = gson.toJsonTree(activity)
                FLogger.local.d(TAG, "activity $activity json $jsonActivity")
                // Serialised activities that come out as JSON null are left out of the body.
                if (!jsonActivity.isJsonNull) {
                    jsonElements.add(jsonActivity)
                }
            }
            val jsonObject = JsonObject()
            jsonObject.add("_items", jsonElements)
            val apiResponse = mApiService.insertActivities(jsonObject).await()
            response = if (apiResponse is ApiSuccessResponse) {
                FLogger.local.d(TAG, "insertActivity onResponse: response = $apiResponse")
                val activities = ArrayList<ActivitySample>()
                // A success without a body or without items still returns success, with an empty
                // list.
                if (apiResponse.response != null && apiResponse.response!!._items != null) {
                    for (activity in apiResponse.response!!._items!!) {
                        activities.add(activity.toActivitySample())
                    }
                }
                ApiSuccessResponse(activities)
            } else if (apiResponse is ApiErrorResponse) {
                FLogger.local.d(TAG, "insertActivity Failure code=" + apiResponse.code + " message=" + apiResponse.serverError?.message)
                // The error is rebuilt with code, server error, throwable and error items kept, so
                // callers can parse the per-item results.
                ApiErrorResponse(apiResponse.code, apiResponse.serverError, apiResponse.throwable, apiResponse.errorItems)
            } else {
                // Reached only if the awaited response is neither a success nor an error subtype.
                throw NoWhenBranchMatchedException()
            }
            return response
        }
    }

    /**
     * Stores samples read from the device directly, with no server call.
     */
    fun insertFromDevice(activityList: List<ActivitySample>) {
        FLogger.local.d(TAG, "insertFromDevice: activityList = " + activityList.size)
        mActivitySampleDao.insertActivitySamples(activityList)
    }

    // Stores the fetched page and keeps fetching the following pages while the server reports more
    suspend fun fetchActivitySamples(
        start: Date, end: Date, offset: Int = 0, limit: Int = 100
    ): ApiResponse2<ApiResponse<Activity>> {
        FLogger.local.d(TAG, "fetchActivitySamples: start = $start, end = $end")
        val startDate = DateHelper.formatDate(start)
        val endDate = DateHelper.formatDate(end)
        val response: ApiResponse2<ApiResponse<Activity>> =
            mApiService.getActivities(startDate, endDate, offset, limit).await()
        if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "fetchActivitySamples Failure code=" + response.code + " message=" + (response.serverError?.message ?: response.serverError?.userMessage ?: ""))
        } else if (response is ApiSuccessResponse) {
            // A success without a body is returned unchanged and nothing is stored.
            val data = response.response ?: return response
            try {
                val rawActivities: List<ActivitySample> =
                    data._items.map { it.toActivitySample() }
                FLogger.local.d(TAG, "fetchActivitySamples: DBNAME=${mFitnessDatabase.openHelper.databaseName}")
                // Responses served from cache are not written again; only fresh pages are
                // upserted.
                if (!(response as ApiSuccessResponse).isFromCache) {
                    mActivitySampleDao.upsertListActivitySample(rawActivities)
                }
                data._range?.let {
                    if (it.isHasNext) {
                        // Recursion returns the last page's response, so the caller sees the final
                        // page's result and earlier pages are already stored.
                        return fetchActivitySamples(start, end, offset + limit, limit)
                    }
                }
            } catch (e: Exception) {
                FLogger.local.e(TAG, "fetchActivitySamples exception=$e")
                // Failures while converting or storing are reported as an error with code 600
                // carrying the exception.
                return ApiErrorResponse(600, null, e)
            }
        }
        return response
    }

    suspend fun pushPendingActivities(callback: PushPendingActivitiesCallback?) {
        FLogger.local.d(TAG, "pushPendingActivities fitnessDb=$mFitnessDatabase")
        // Reads every pending raw sample without a date bound, unlike getPendingActivities.
        val pendingSampleRaws = mSampleRawDao.getPendingActivitySamples()
        if (pendingSampleRaws.isNotEmpty()) {
            saveActivitiesToServer(pendingSampleRaws, callback)
        } else {
            callback?.onFail(404)
        }
    }

    /**
     * Both bounds are moved to whole days, so a range from Monday 10:00 to Tuesday 09:00 covers
     * all of Monday and Tuesday.
     */
    fun getPendingActivities(startDate: Date, endDate: Date): List<SampleRaw> {
        val calendarStart = Calendar.getInstance()
        calendarStart.time = startDate
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarEnd.time = endDate
        calendarStart.time = DateHelper.getStartOfDay(calendarStart.time)
        calendarEnd.time = DateHelper.getEndOfDay(calendarEnd.time)
        return mSampleRawDao.getPendingActivitySamples(calendarStart.time, calendarEnd.time)
    }

    /**
     * Push a list of SampleRaw to server, in batches of 100
     * @param sampleRawList list SampleRaw in pending step
     */
    private suspend fun saveActivitiesToServer(
        sampleRawList: List<SampleRaw>,
        callback: PushPendingActivitiesCallback?
    ) {
        val input = 100
        val listActivities = mutableListOf<ActivitySample>()
        var startIndex = 0
        // With 250 pending rows the batches are [0,100), [100,200) and [200,250); endIndex is
        // clamped to the list size.
        while (startIndex < sampleRawList.size) {
            var endIndex = startIndex + input
            endIndex =
                if (endIndex > sampleRawList.size) {
                    sampleRawList.size
                } else {
                    endIndex
                }
            FLogger.local.d(
                TAG, "saveActivitiesToServer startIndex=${startIndex}" +
                        " endIndex=${endIndex}"
            )
            val temp = sampleRawList.subList(startIndex, endIndex)
            // Batches are sent one after another; each waits for the previous response.
            var apiResponse = insert(temp)
            if (apiResponse is ApiSuccessResponse) {
                FLogger.local.d(
                    TAG, "saveActivitiesToServer success, bravo!!! " +
                            "startIndex=${startIndex + input}" +
                            " endIndex=${endIndex}"
                )
                // update database cache
                val fitnessActivities: List<ActivitySample> =
                    (apiResponse as ApiSuccessResponse).response!!
                // The whole batch gets pin type 0 and is upserted, which takes it out of the
                // pending set read by pushPendingActivities.
                updateActivityPinType(temp, 0)
                // Collects server-returned samples across batches so the final onSuccess gets
                // everything accepted so far.
                listActivities.addAll(fitnessActivities)
                // The callback fires only on the last batch; with 250 rows that is startIndex 200,
                // since 300 >= 250.
                if (startIndex + input >= sampleRawList.size) {
                    callback?.onSuccess(listActivities)
                    break
                }
            } else if (apiResponse is ApiErrorResponse) {
                FLogger.local.d(
                    TAG,
                    "saveActivitiesToServer failed, errorCode=${(apiResponse as ApiErrorResponse).code} " +
                            "startIndex=${startIndex + input}" +
                            " endIndex=${endIndex}"
                )
                val apiErrorResponse = apiResponse as ApiErrorResponse
                // On 422, items the server reports as existing (409000, 409001 or with an id) are marked as synced
                if (apiErrorResponse.code == 422) {
                    val listSampleRaw = ArrayList<SampleRaw>()
                    if (!TextUtils.isEmpty(apiErrorResponse.errorItems)) {
                        val responseType =
                            object : TypeToken<UpsertApiResponse<Activity>>() {

                            }.getType()
                        try {
                            // The error items are parsed as an upsert response whose item list
                            // lines up with the batch.
                            val _items = Gson().fromJson<UpsertApiResponse<Activity>>(
                                apiErrorResponse.errorItems,
                                responseType
                            )._items
                            if (_items.isNotEmpty()) {
                                for (i in _items.indices) {
                                    if (_items[i].code != null && _items[i].code == 409000
                                        || (_items[i].code != null
                                                && _items[i].code == 409001)
                                        || !TextUtils.isEmpty(_items[i].id)
                                    ) {
                                        val pinType = 0
                                        // Error items are paired with the batch by position: item
                                        // i marks temp[i] as synced.
                                        val sampleRaw: SampleRaw = temp[i]
                                        sampleRaw.pinType = pinType
                                        listSampleRaw.add(sampleRaw)
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            FLogger.local.d(
                                TAG,
                                "saveActivitiesToServer ex=" + e.printStackTrace()
                            )
                        }
                        // Only the matched rows are upserted with their new pin type; the rest
                        // stay pending for a later push.
                        mSampleRawDao.upsertListActivitySample(listSampleRaw)
                        // The whole batch, converted locally, is added to the reported list, not
                        // only the matched rows.
                        val fitnessActivities: List<ActivitySample> =
                            temp.map { it.toActivitySample() }
                        listActivities.addAll(fitnessActivities)
                        if (startIndex + input >= sampleRawList.size) {
                            callback?.onSuccess(listActivities)
                            break
                        }
                    }
                }
                // Any other error on the last batch, or a 422 without error items, ends with
                // onFail; failures on earlier batches are only logged and the loop moves on.
                if (startIndex + input >= sampleRawList.size) {
                    callback?.onFail(apiErrorResponse.code)
                    break
                }
            }
            // Advances by the fixed batch size; the clamp above keeps the final subList inside the
            // list.
            startIndex += input
        }
    }

    /**
     * CleanUp the repository.
     */
    fun cleanUp() {
        FLogger.local.d(TAG, "cleanUp")
        // Clears both the processed samples and the raw device samples, pending ones included.
        mActivitySampleDao.deleteAllActivitySamples()
        mSampleRawDao.deleteAllActivitySamples()
    }

    fun getActivityListByUAPinType(uaPinType: Int): List<SampleRaw> {
        FLogger.local.d(TAG, "getActivityListByUAPinType: uaPinType = $uaPinType")
        // Reads raw samples whose uaPinType equals the given value.
        return mSampleRawDao.getListActivitySampleByUaType(uaPinType)
    }

    /**
     * UA pin types are changed on the given objects, and then the whole list is upserted.
     */
    fun updateActivityUAPinType(activityList: List<SampleRaw>, pinType: Int) {
        // The caller's objects are changed in place before the list is written back.
        for (activity in activityList) {
            activity.uaPinType = pinType
        }
        mSampleRawDao.upsertListActivitySample(activityList)
    }

    fun updateActivityPinType(activitySampleList: List<SampleRaw>, pinType: Int) {
        // Mutates the given SampleRaw objects, so callers holding them see the new pin type as
        // well as the database.
        for (activitySample in activitySampleList) {
            activitySample.pinType = pinType
        }
        mSampleRawDao.upsertListActivitySample(activitySampleList)
    }

}
