/*
 * Pages one day's goal-tracking records out of the local database, keyed by each record's update
 * time. Each initial or forward load first answers from the DAO, then asks the paging request
 * helper to fetch the same day from the repository at the current offset. Success or failure is
 * reported back to the helper, whose status feeds the network-state LiveData. A Room observer on
 * the goalTrackingRaw table invalidates this source whenever that table changes. loadAfter reads
 * the cursor that loadInitial sets, so the initial load must come first.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.room.InvalidationTracker
import androidx.paging.ItemKeyedDataSource
import kotlinx.coroutines.Job
import com.solrerio.blesdk.obfuscated.createStatusLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.helper.PagingRequestHelper
import org.joda.time.DateTime
import java.util.Date

class GoalTrackingDataLocalDataSource(private val mGoalTrackingRepository: GoalTrackingRepository,
                                      private val mGoalTrackingDao: GoalTrackingDao,
                                      private val mGoalTrackingDatabase: GoalTrackingDatabase,
                                      private val mCurrentDate: Date, appExecutors: AppExecutors,
                                      private val listener: PagingRequestHelper.Listener) : ItemKeyedDataSource<Long, GoalTrackingData>() {

    /**
     * Cursor for forward paging, holding the trackedAt of the last row delivered. It is set only
     * when a load returns rows, and loadAfter reads it, so a non-empty load must have run before.
     */
    private lateinit var latestTrackedTime: DateTime
    var mHelper: PagingRequestHelper = PagingRequestHelper(appExecutors.networkIO())
    var mNetworkState: LiveData<NetworkState>
    private val mObserver: InvalidationTracker.Observer
    /**
     * Offset for the remote fetch, shared by initial and forward requests. It grows by 100 after
     * each successful response, giving 0, 100, 200 and so on.
     */
    private var mOffset = 0

    init {
        mNetworkState = mHelper.createStatusLiveData()
        mHelper.addListener(listener)
        // Any change to this table invalidates the source, so the paging library builds a fresh
        // one over the new rows.
        mObserver = object : InvalidationTracker.Observer("goalTrackingRaw") {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }
        mGoalTrackingDatabase.invalidationTracker.addObserver(mObserver)
    }

    /**
     * The key returned here comes back as params.key in loadAfter and is passed to the DAO query.
     */
    override fun getKey(item: GoalTrackingData): Long {
        return item.updatedAt
    }

    private fun getDataInDatabase(limit: Int): List<GoalTrackingData> {
        return mGoalTrackingDao.getGoalTrackingDataListInitInDate(mCurrentDate, limit)
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<GoalTrackingData>) {
        FLogger.local.d(TAG, "loadAfter - currentDate = $mCurrentDate")
        // Continues after the last delivered row, matched by both its trackedAt and its updatedAt
        // key, up to the requested page size.
        val goalTrackingList = mGoalTrackingDao.getGoalTrackingDataListAfterInDate(mCurrentDate, latestTrackedTime, params.key, params.requestedLoadSize)
        // An empty page leaves the cursor where it was.
        if (!goalTrackingList.isEmpty()) {
            latestTrackedTime = goalTrackingList.last().trackedAt
        }
        // Cached rows are delivered before the remote fetch is queued, so the list does not wait
        // on the network.
        callback.onResult(goalTrackingList)
        mHelper.runRequest(PagingRequestHelper.RequestType.AFTER, object : PagingRequestHelper.Request2 {
            override fun run(helperCallback: PagingRequestHelper.Request2.Recorder) {
                loadData(PagingRequestHelper.RequestType.AFTER, helperCallback, mOffset)
            }

        })
    }

    /**
     * Paging only moves forward from the initial page.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<GoalTrackingData>) {
    }

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<GoalTrackingData>) {
        FLogger.local.d(TAG, "loadInitial - mCurrentDate = $mCurrentDate ")
        val goalTrackingsInitData = getDataInDatabase(params.requestedLoadSize)
        if (!goalTrackingsInitData.isEmpty()) {
            latestTrackedTime = goalTrackingsInitData.last().trackedAt
        }
        callback.onResult(goalTrackingsInitData)
        mHelper.runRequest(PagingRequestHelper.RequestType.INITIAL, object : PagingRequestHelper.Request2 {
            override fun run(helperCallback: PagingRequestHelper.Request2.Recorder) {
                loadData(PagingRequestHelper.RequestType.INITIAL, helperCallback, mOffset)
            }

        })
    }

    override fun isInvalid(): Boolean {
        // Checks pending table changes now, so the observer can invalidate this source before the
        // answer is read.
        mGoalTrackingDatabase.invalidationTracker.refreshVersionsSync()
        return super.isInvalid()
    }

    private fun loadData(type: PagingRequestHelper.RequestType, helperCallback: PagingRequestHelper.Request2.Recorder, offset: Int = 0): Job {
        // Each call starts its own IO coroutine. Helper callbacks are switched to Main.
        return CoroutineScope(Dispatchers.IO).launch {
            FLogger.local.d(TAG, "loadData currentDate=${mCurrentDate}, offset=${offset}")
            val response = mGoalTrackingRepository.loadGoalTrackingDataList(mCurrentDate, mCurrentDate, offset)
            if (response is ApiSuccessResponse) {
                // Advances the shared offset, not the passed-in one.
                mOffset += 100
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
                        // Prefers userMessage, then message, then an empty string, so the recorded
                        // failure always carries some text.
                        var message = serverError.userMessage
                        if (message == null) {
                            message = serverError.message
                        }
                        if (message == null) {
                            message = ""
                        }
                        helperCallback.recordFailure(Throwable(message))
                    }
                }
            }
        }
    }

    /**
     * Detaches the helper listener and the table observer, so neither keeps calling into this
     * source once it is no longer used.
     */
    fun removePagingObserver() {
        mHelper.removeListener(listener)
        mGoalTrackingDatabase.invalidationTracker.removeObserver(mObserver)
    }

    companion object {
        val TAG: String = GoalTrackingDataLocalDataSource::class.java.simpleName
    }
}
