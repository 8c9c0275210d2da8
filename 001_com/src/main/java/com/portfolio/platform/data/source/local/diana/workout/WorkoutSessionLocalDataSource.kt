package com.portfolio.platform.data.source.local.diana.workout

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import androidx.lifecycle.LiveData
import androidx.paging.ItemKeyedDataSource
import androidx.room.InvalidationTracker
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.createStatusLiveData
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.source.WorkoutSessionRepository
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.helper.PagingRequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Pages workout sessions for one date from the local database in descending order while a
 * background request pulls more sessions from the server when needed.
 */
class WorkoutSessionLocalDataSource(
    private val workoutSessionRepository: WorkoutSessionRepository,
    private val fitnessDataDao: FitnessDataDao,
    private val workoutDao: WorkoutDao,
    private val workoutDatabase: FitnessDatabase,
    private val currentDate: Date,
    appExecutors: AppExecutors,
    private val listener: PagingRequestHelper.Listener
) : ItemKeyedDataSource<Long, WorkoutSession>() {
    /**
     * Server offset for the next fetch, shared by loadInitial and loadAfter; it starts at 0 and
     * grows by 100 per successful fetch, so the third successful call requests offset 200.
     */
    private var mOffset = 0
    /**
     * Runs each fetch on the IO executor; its request status backs mNetworkState and is reported
     * to the listener.
     */
    var mHelper = PagingRequestHelper(appExecutors.ioExecutor())
    private val mObserver: InvalidationTracker.Observer

    var mNetworkState: LiveData<NetworkState>

    init {
        mNetworkState = mHelper.createStatusLiveData()
        mHelper.addListener(listener)
        // Any write to the workout_session table invalidates this source, so the pager builds a
        // fresh one that re-reads the rows a fetch has stored.
        mObserver = object : InvalidationTracker.Observer("workout_session") {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }
        // This registration lasts until removePagingObserver removes it.
        workoutDatabase.invalidationTracker.addObserver(mObserver)
    }

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<WorkoutSession>) {
        FLogger.local.d(TAG, "loadInitial - currentDate = $currentDate")
        // Stored rows are delivered at once; the server request that follows brings in new data
        // only through a table invalidation, not through this callback.
        callback.onResult(getDataInDatabase(params.requestedLoadSize))
        mHelper.runRequest(PagingRequestHelper.RequestType.INITIAL) {
            loadData(it, mOffset)
        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<WorkoutSession>) {
        FLogger.local.d(TAG, "loadAfter - params = ${params.key} & currentDate = $currentDate")
        // The key is the createdAt of the last loaded item (see getKey), so the query continues
        // the descending list after that timestamp.
        callback.onResult(workoutDao.getWorkoutSessionsInDateAfterDesc(currentDate, params.key, params.requestedLoadSize))
        mHelper.runRequest(PagingRequestHelper.RequestType.AFTER) {
            loadData(it, mOffset)
        }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<WorkoutSession>) {
    }

    override fun getKey(item: WorkoutSession): Long {
        return item.createdAt
    }

    private fun getDataInDatabase(limit: Int): List<WorkoutSession> {
        return workoutDao.getWorkoutSessionsInDateDesc(currentDate, limit)
    }

    override fun isInvalid(): Boolean {
        // Makes the tracker process pending table changes first, so an invalidation caused by a
        // recent write is seen by the validity check.
        workoutDatabase.invalidationTracker.refreshVersionsSync()
        return super.isInvalid()

    }

    // Fetches from the server only when no fitness data is stored for the current date
    private fun loadData(helperCallback: PagingRequestHelper.Request2.Recorder, offset: Int = 0) = CoroutineScope(Dispatchers.IO).launch {
        FLogger.local.d(TAG, "loadData currentDate = $currentDate, offset=$offset")
        val fitnessDataList = fitnessDataDao.getFitnessData(currentDate, currentDate)
        // When fitness data already exists for the date, the request is marked successful without
        // a network call, and mOffset stays unchanged.
        val response = if (fitnessDataList.isNotEmpty()) {
            helperCallback.recordSuccess()
            return@launch
        } else {
            workoutSessionRepository.fetchWorkoutSessions(currentDate, currentDate, offset)
        }
        if (response is ApiSuccessResponse) {
            // The offset is advanced only after a successful response; any other outcome leaves it
            // as it was for the next request.
            mOffset += 100
            // The helper is notified on the main thread, both here and in the error branch below.
            withContext(Dispatchers.Main) {
                helperCallback.recordSuccess()
            }
        } else if (response is ApiErrorResponse) {
            withContext(Dispatchers.Main) {
                val throwable = response.throwable
                val serverError = response.serverError
                if (throwable != null) {
                    helperCallback.recordFailure(throwable)
                } else if (serverError != null) {
                    // The failure message is the user message, else the server message, else an
                    // empty string.
                    val userMessage = serverError.userMessage ?: serverError.message ?: ""
                    helperCallback.recordFailure(Throwable(userMessage))
                }
            }
        }
    }

    /**
     * Call this when dropping the source; it undoes both registrations made in init.
     */
    fun removePagingObserver() {
        mHelper.removeListener(listener)
        workoutDatabase.invalidationTracker.removeObserver(mObserver)
    }

    companion object {
        val TAG: String = WorkoutSessionLocalDataSource::class.java.simpleName
    }
}
