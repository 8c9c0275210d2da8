/*
 * Serves daily heart rate summaries to the UI from a local DAO, refreshed from a remote API. Range
 * queries watch the fitness-data table, work out the date span still missing and wrap it in a
 * NetworkBoundResource that reads the DAO and may fetch and store that span. Paged lists come from
 * data source factories that the repository keeps in a list, so removePagingListener and cleanUp
 * can detach their observers later. loadSummaries is a suspend variant that fetches a span, parses
 * it and writes it straight to the DAO.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import androidx.paging.LivePagedListBuilder
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import androidx.paging.PagedList
import com.solrerio.blesdk.obfuscated.Resource
import androidx.lifecycle.switchMap
import com.solrerio.blesdk.obfuscated.await
import com.google.gson.reflect.TypeToken
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSummaryDataSourceFactory
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSummaryLocalDataSource
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.helper.GsonConvertDateTime
import com.portfolio.platform.helper.GsonConvertDateTimeToLong
import com.portfolio.platform.helper.GsonConverterShortDate
import com.portfolio.platform.helper.PagingRequestHelper
import org.joda.time.DateTime
import retrofit2.Call
import java.util.Calendar
import java.util.Date

class HeartRateSummaryRepository constructor(
    private val mHeartRateSummaryDao: HeartRateDailySummaryDao,
    private val mFitnessDataDao: FitnessDataDao,
    private val mApiService: ApiServiceV2) {

    /**
     * Every factory created by getSummariesPaging is held here until removePagingListener detaches
     * its observer and clears the list.
     */
    private val mSourceFactoryList = mutableListOf<HeartRateSummaryDataSourceFactory>()

    /**
     * Detaches the paging observers before wiping all stored summaries.
     */
    fun cleanUp() {
        FLogger.local.d(TAG, "cleanUp")
        removePagingListener()
        mHeartRateSummaryDao.deleteAllHeartRateSummaries()
    }

    /**
     * The result is recomputed each time the fitness data for the range changes, because the
     * missing span is derived from that list.
     */
    fun getHeartRateSummaries(
        startDate: Date,
        endDate: Date,
        shouldFetch: Boolean
    ): LiveData<Resource<List<DailyHeartRateSummary>>> {
        FLogger.local.d(
            TAG, "getHeartRateSummaries: startDate = $startDate, endDate = $endDate"
        )
        return mFitnessDataDao.getFitnessDataLiveData(startDate, endDate).switchMap { fitnessDataList ->
            // Range that still has to be downloaded, null when nothing is missing
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDate, endDate)
            object :
                NetworkBoundResource<List<DailyHeartRateSummary>, ApiResponse<JsonObject>>() {

                override fun loadFromDb(): LiveData<List<DailyHeartRateSummary>> {
                    FLogger.local.d(TAG, "getHeartRateSummaries isNotToday startDate = $startDate, endDate = $endDate")
                    return mHeartRateSummaryDao.getDailyHeartRateSummariesLiveData(startDate, endDate)
                }

                // Requests only the missing span when one was computed, otherwise the whole
                // requested range, with the fixed arguments 0 and 100.
                override fun createCall(): Call<ApiResponse<JsonObject>> {
                    return mApiService.getDailyHeartRateSummaries(
                        DateHelper.formatDate(downloadingDate?.first ?: startDate),
                        DateHelper.formatDate(downloadingDate?.second ?: endDate),
                        0,
                        100
                    )
                }

                override fun saveCallResult(item: ApiResponse<JsonObject>) {
                    FLogger.local.d(TAG, "saveCallResult onResponse: response = $item")
                    try {
                        item.let {
                            // An empty response leaves the database untouched.
                            if (it._items.isEmpty()) {
                                return
                            }

                            val gson = GsonBuilder()
                                .registerTypeAdapter(Long::class.java, GsonConvertDateTimeToLong())
                                .registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
                                .registerTypeAdapter(Date::class.java, GsonConverterShortDate())
                                .create()
                            // The token names a single summary, not a list, because each element
                            // of _items is parsed on its own.
                            val listType = object : TypeToken<DailyHeartRateSummary>() {}.type
                            val heartRateSummaryList: MutableList<DailyHeartRateSummary> =
                                it._items.map { gson.fromJson<DailyHeartRateSummary>(it, listType) }.toMutableList()
                            val fitnessDataList = mFitnessDataDao.getFitnessData(downloadingDate?.first ?: startDate, downloadingDate?.second ?: endDate)
                            FLogger.local.d(TAG, "heartrate summary $heartRateSummaryList fitnessDataSize ${fitnessDataList.size}")
                            // Summaries are inserted only when the DAO has no fitness data for the
                            // downloaded span. If any fitness data exists there, the parsed list
                            // is dropped.
                            if (fitnessDataList.isNotEmpty()) {
                                return
                            }
                            mHeartRateSummaryDao.insertListDailyHeartRateSummary(heartRateSummaryList)
                        }
                    } catch (e: Exception) {
                        // A failure while parsing or inserting is only logged. The resource still
                        // goes on as if the save had completed.
                        FLogger.local.e(TAG, "saveCallResult exception=${e.printStackTrace()}")
                    }
                }

                override fun onFetchFailed(t: Throwable?) {
                    FLogger.local.d(TAG, "getHeartRateSummaries onFetchFailed")
                }

                // The network is used only when the caller asked for it and calculateRangeDownload
                // reported a missing span. A null span means the data is already complete locally.
                override fun shouldFetch(data: List<DailyHeartRateSummary>?): Boolean {
                    return shouldFetch && downloadingDate != null
                }
            }.asLiveData()
        }
    }

    fun getSummariesPaging(
        summariesRepository: HeartRateSummaryRepository,
        fitnessDataRepository: FitnessDataRepository,
        heartRateDailySummaryDao: HeartRateDailySummaryDao,
        heartRateDatabase: FitnessDatabase,
        createdDate: Date,
        appExecutors: AppExecutors,
        listener: PagingRequestHelper.Listener
    ): Listing<DailyHeartRateSummary> {
        val calendar = Calendar.getInstance()
        // The first key is derived from the current time and createdDate. The factory receives it
        // as a Calendar.
        val nextKeyDate = HeartRateSummaryLocalDataSource.calculateNextKey(calendar.time, createdDate)
        val calendarStartDate = Calendar.getInstance()
        calendarStartDate.time = nextKeyDate
        val sourceFactory = HeartRateSummaryDataSourceFactory(
            summariesRepository,
            fitnessDataRepository,
            heartRateDailySummaryDao,
            heartRateDatabase, createdDate, appExecutors,
            listener, calendarStartDate
        )
        // Registered so the factory's local data source can have its paging observer removed
        // later.
        mSourceFactoryList.add(sourceFactory)
        // Without placeholders the list holds only loaded items. Both the first load and each
        // later page request 30 rows, and another page is requested when 5 items remain before the
        // end.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(30)
            .setEnablePlaceholders(false)
            .setPageSize(30)
            .setPrefetchDistance(5)
            .build()
        val builder = LivePagedListBuilder(sourceFactory, config)
        // The network state follows whichever local data source the factory currently exposes, so
        // it switches over after each invalidation.
        val refreshTrigger = sourceFactory.sourceLiveData.switchMap(HeartRateSummaryLocalDataSource::mNetworkState)
        // Refresh invalidates the current source so the factory builds a new one. Retry re-runs
        // the requests that failed in that source's helper. Both do nothing if no source has been
        // created yet.
        return Listing(builder.build(), refreshTrigger, {
            sourceFactory.sourceLiveData.value?.invalidate()
        }, {
            sourceFactory.sourceLiveData.value?.mHelper?.retryAllFailed()
        })
    }

    /**
     * Stores summaries that arrive from the device as they are, without any date-range check.
     */
    fun insertFromDevice(heartRateSummaries: List<DailyHeartRateSummary>) {
        FLogger.local.d(
            TAG,
            "insertFromDevice: heartRateSummaries = $heartRateSummaries"
        )
        mHeartRateSummaryDao.insertHeartRateSummaries(heartRateSummaries)
    }

    /**
     * Returns the raw API result, or a replacement error result, rather than throwing. On success
     * the parsed items are written to the DAO before returning.
     */
    suspend fun loadSummaries(startDate: Date, endDate: Date): ApiResponse2<JsonObject> {
        FLogger.local.d(TAG, "loadSummaries startDate=$startDate, endDate=$endDate")
        val response = mApiService.fetchDailyHeartRateSummaries(
            DateHelper.formatDate(startDate),
            DateHelper.formatDate(endDate),
            0,
            100
        ).await()
        if (response is ApiSuccessResponse) {
            // Cached or bodiless successes are returned without parsing, so nothing is written for
            // them.
            if (response.response == null || response.isFromCache) {
                return response
            }
            try {
                val gson = GsonBuilder()
                    .registerTypeAdapter(Long::class.java, GsonConvertDateTimeToLong())
                    .registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
                    .registerTypeAdapter(Date::class.java, GsonConverterShortDate())
                    .create()
                // Unlike saveCallResult, this path parses the whole body as a typed ApiResponse
                // and takes its _items list.
                val listType = object : TypeToken<ApiResponse<DailyHeartRateSummary>>() {}.type
                val apiResponse: ApiResponse<DailyHeartRateSummary>? =
                    gson.fromJson((response as ApiSuccessResponse<JsonObject>).response.toString(), listType)
                // If the body parses to null or has no _items, the original success is returned
                // and nothing is inserted.
                val items = apiResponse?.let {
                    apiResponse._items
                } ?: return response
                FLogger.local.d(TAG, items.toString())
                mHeartRateSummaryDao.insertListDailyHeartRateSummary(items)
            } catch (e: Exception) {
                // A parse or insert failure is logged and returned as an error.
                FLogger.local.e(TAG, "loadSummaries exception=$e")
                return ApiErrorResponse(600, null, e)
            }
        } else if (response is ApiErrorResponse) {
            // The logged message falls back from the server message to the user message, then to
            // an empty string.
            FLogger.local.d(
                TAG,
                "loadSummaries Failure code=${response.code} message=${response.serverError?.message ?: response.serverError?.userMessage.orEmpty()}"
            )
        }
        return response
    }

    /**
     * The factory list is cleared afterwards, so a second call finds nothing to detach.
     */
    fun removePagingListener() {
        mSourceFactoryList.forEach {
            it.localDataSource?.removePagingObserver()
        }
        mSourceFactoryList.clear()
    }

    companion object {
        internal val TAG = HeartRateSummaryRepository::class.java.simpleName
    }

}
