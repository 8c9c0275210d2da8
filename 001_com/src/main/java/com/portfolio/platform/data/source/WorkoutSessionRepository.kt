/*
 * Keeps workout sessions in WorkoutDao and fills the table from the device and from ApiServiceV2.
 * fetchWorkoutSessions walks the server's pages recursively, upserting each fresh one.
 * getWorkoutSessions watches the range's fitness data and, when calculateRangeDownload finds days
 * to fetch, runs a NetworkBoundResource that reads the table and fetches pages of 100.
 * getWorkoutSessionsPaging records each paging source factory in mSourceFactoryList until
 * removePagingListener detaches them and clears the list.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse as ApiResponse2
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.ServerWorkoutSession
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao
import com.portfolio.platform.data.source.local.diana.workout.WorkoutSessionDataSourceFactory
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.helper.PagingRequestHelper
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.NetworkBoundResource
import com.solrerio.blesdk.obfuscated.Resource
import com.solrerio.blesdk.obfuscated.await
import retrofit2.Call
import java.util.Date

/**
 * The workout sessions of the watch: those the last sync brought, kept in the workout table, and
 * those the server holds (users/me/workout-sessions), downloaded for days whose fitness data is no
 * longer on the phone.
 */
class WorkoutSessionRepository(
    private val mWorkoutDao: WorkoutDao,
    private val mFitnessDataDao: FitnessDataDao,
    private val mApiService: ApiServiceV2
) {
    /**
     * Grows with each getWorkoutSessionsPaging call and is emptied only by removePagingListener.
     */
    private val mSourceFactoryList = mutableListOf<WorkoutSessionDataSourceFactory>()

    /**
     * Saves each page of the server's sessions for the days and follows the server's range to the
     * next page; the last page's response is handed back.
     */
    suspend fun fetchWorkoutSessions(
        start: Date,
        end: Date,
        offset: Int = 0,
        limit: Int = 100
    ): ApiResponse2<ApiResponse<ServerWorkoutSession>> {
        FLogger.local.d(TAG, "fetchWorkoutSessions: start = $start, end = $end, offset = $offset")
        // A result that is neither a success nor an error skips both branches and is returned
        // unchanged.
        val result = mApiService.getWorkoutSessions(DateHelper.formatDate(start), DateHelper.formatDate(end), offset, limit).await()
        if (result is ApiSuccessResponse) {
            val body = result.response ?: return result
            // Cached responses are not written to the table again, yet their range still decides
            // whether to fetch on.
            if (!result.isFromCache) {
                mWorkoutDao.upsertListWorkoutSession(body.get_items().mapNotNull { it.toWorkoutSession() })
            }
            if (body.get_range()?.isHasNext == true) {
                // The offset steps by the limit, e.g. 0, 100, 200 with the defaults. Only the last
                // page's response reaches the caller; earlier non-cached pages are already saved.
                return fetchWorkoutSessions(start, end, offset + limit, limit)
            }
        } else if (result is ApiErrorResponse) {
            // The logged message falls back from message to userMessage to an empty string; pages
            // saved earlier stay in the table.
            FLogger.local.d(TAG, "fetchWorkoutSessions Failure code=${result.code} message=${result.serverError?.message ?: result.serverError?.userMessage ?: ""}")
        }
        return result
    }

    fun getWorkoutSessions(start: Date, end: Date, shouldFetch: Boolean): LiveData<Resource<List<WorkoutSession>>> {
        val startDate = DateHelper.getStartOfDay(start)
        val endDate = DateHelper.getEndOfDay(end)
        // switchMap builds a fresh resource each time the range's fitness data emits.
        return mFitnessDataDao.getFitnessDataLiveData(startDate, endDate).switchMap { fitnessDataList ->
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDate, endDate)
            // Captured by the resource and advanced in processContinueFetching; it starts again at
            // 0 with each new fitness data emission.
            var offset = 0
            object : NetworkBoundResource<List<WorkoutSession>, ApiResponse<ServerWorkoutSession>>() {
                override fun loadFromDb(): LiveData<List<WorkoutSession>> = mWorkoutDao.getWorkoutSessions(startDate, endDate)

                /**
                 * The cached data is ignored; only the caller's flag and a non-null download range
                 * decide.
                 */
                override fun shouldFetch(data: List<WorkoutSession>?): Boolean = shouldFetch && downloadingDate != null

                override fun createCall(): Call<ApiResponse<ServerWorkoutSession>> = mApiService.getWorkoutSessions(
                    DateHelper.formatDate(downloadingDate?.first ?: startDate),
                    DateHelper.formatDate(downloadingDate?.second ?: endDate), offset, 100
                )

                override fun saveCallResult(item: ApiResponse<ServerWorkoutSession>) {
                    mWorkoutDao.upsertListWorkoutSession(item.get_items().mapNotNull { it.toWorkoutSession() })
                }

                override fun processContinueFetching(response: ApiResponse<ServerWorkoutSession>): Boolean {
                    if (response.get_range()?.isHasNext == true) {
                        // Moves to the next page of 100 before returning true, so a later
                        // createCall reads the following page.
                        offset += 100
                        return true
                    }
                    return false
                }
            }.asLiveData()
        }
    }

    /**
     * Page size and initial load are 100, with no placeholders and a prefetch distance of 5. The
     * returned Listing adds the network state and two lambdas: one invalidates the local data
     * source and one retries its failed requests. Each lambda does nothing while that source is
     * null.
     */
    fun getWorkoutSessionsPaging(
        currentDate: Date,
        workoutSessionRepository: WorkoutSessionRepository,
        fitnessDataDao: FitnessDataDao,
        workoutDao: WorkoutDao,
        workoutDatabase: FitnessDatabase,
        appExecutors: AppExecutors,
        listener: PagingRequestHelper.Listener
    ): Listing<WorkoutSession> {
        val sourceFactory = WorkoutSessionDataSourceFactory(
            workoutSessionRepository, fitnessDataDao, workoutDao, workoutDatabase, currentDate, appExecutors, listener
        )
        mSourceFactoryList.add(sourceFactory)
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(100)
            .setEnablePlaceholders(false)
            .setPageSize(100)
            .setPrefetchDistance(5)
            .build()
        // Follows whichever data source the factory last published, so the state keeps pace after
        // invalidation.
        val networkState = sourceFactory.sourceLiveData.switchMap { it.mNetworkState }
        return Listing(LivePagedListBuilder(sourceFactory, config).build(), networkState, {
            sourceFactory.localDataSource?.invalidate()
        }, {
            sourceFactory.localDataSource?.mHelper?.retryAllFailed()
        })
    }

    fun insertFromDevice(workoutSessions: List<WorkoutSession>) {
        FLogger.local.d(TAG, "insertFromDevice: workoutSessions = $workoutSessions")
        mWorkoutDao.upsertListWorkoutSession(workoutSessions)
    }

    fun removePagingListener() {
        // Factories whose source is still null are skipped, then the whole list is cleared.
        mSourceFactoryList.forEach { it.localDataSource?.removePagingObserver() }
        mSourceFactoryList.clear()
    }

    fun cleanUp() {
        // Empties the workout table only; recorded paging factories are kept.
        mWorkoutDao.deleteAllWorkoutSession()
    }

    companion object {
        private const val TAG = "WorkoutSessionRepository"
    }
}
