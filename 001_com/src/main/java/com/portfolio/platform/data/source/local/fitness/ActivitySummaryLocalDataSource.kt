/*
 * Serves pages of daily activity summaries, newest day first, from the local database while
 * downloading summaries for the matching date range in the background. Each page comes from
 * getDataInDatabase, which fills missing days with zero-valued placeholders and attaches weekly
 * totals through calculateSummaries. The paging key is the date where the next, older page ends.
 * loadInitial and loadAfter hand a date range to PagingRequestHelper, whose request calls loadData
 * on an IO coroutine; AFTER ranges wait in a shared queue guarded by synchronizing on this
 * instance. A Room invalidation observer calls invalidate() when its table changes, and
 * removePagingObserver detaches it and the helper listener.
 */
package com.portfolio.platform.data.source.local.fitness

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.ActivityStepHelper
import com.solrerio.blesdk.obfuscated.createStatusLiveData
import androidx.paging.PageKeyedDataSource
import androidx.room.InvalidationTracker
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.helper.PagingRequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

/**
 * key is mutated by loadAfter, so the Calendar passed in tracks the most recent next-page key;
 * mCreatedDate is the bound used for keys and download ranges.
 */
class ActivitySummaryLocalDataSource(private val mSummariesRepository: SummariesRepository,
                                     private val mFitnessHelper: ActivityStepHelper,
                                     private val mFitnessDataRepository: FitnessDataRepository,
                                     private val mActivitySummaryDao: ActivitySummaryDao,
                                     private val mFitnessDatabase: FitnessDatabase,
                                     private val mCreatedDate: Date,
                                     appExecutors: AppExecutors,
                                     private val listener: PagingRequestHelper.Listener,
                                     private val key: Calendar) : PageKeyedDataSource<Date, ActivitySummary>() {

    companion object {
        internal val TAG = ActivitySummaryLocalDataSource::class.java.simpleName

        /**
         * Steps seven weeks back from date and takes the end of that week, e.g. a key on a
         * Wednesday yields the week end seven weeks earlier. When DateHelper.isAfterDay reports
         * that week end after createdDate, createdDate is returned instead.
         */
        fun calculateNextKey(date: Date, createdDate: Date): Date {
            FLogger.INSTANCE.getLocal().d(TAG, "calculateNextKey")
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.WEEK_OF_YEAR, -7)
            val endWeek = DateHelper.endOfWeek(calendar)
            if (DateHelper.isAfterDay(endWeek.time, createdDate)) {
                endWeek.time = createdDate
            }
            return endWeek.time
        }
    }

    /**
     * Requests run on the background executor; mNetworkState is the status LiveData built from
     * this helper.
     */
    var mHelper: PagingRequestHelper = PagingRequestHelper(appExecutors.backgroundExecutor())

    var mNetworkState: LiveData<NetworkState> = mHelper.createStatusLiveData()

    /**
     * mEndDate and mStartDate bound the range last handed to the download; the paging callbacks
     * read and write them under synchronized(this).
     */
    var mEndDate: Date = Date()

    var mStartDate: Date = Date()

    /**
     * FIFO of pending AFTER download ranges: loadAfter appends, the helper request reads the head,
     * and loadData removes the head once the range needs no download or the server call succeeds.
     * An error response leaves the head in place.
     */
    private var mRequestAfterQueue: MutableList<Pair<Date, Date>> = mutableListOf()

    private val mObserver: InvalidationTracker.Observer

    init {
        mHelper.addListener(listener)
        // Any change to the observed table calls invalidate() on this source, so its loaded pages
        // are no longer valid.
        mObserver = object : InvalidationTracker.Observer("sampleday") {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }
        mFitnessDatabase.invalidationTracker.addObserver(mObserver)
    }

    /**
     * Sets mStartDate to the day after the end of the week 14 weeks before mEndDate, giving a
     * window of about 14 weeks that ends at mEndDate. The argument, mCreatedDate at both call
     * sites, replaces it when DateHelper.isAfterDay(this.mStartDate, argument) holds.
     */
    private fun calculateStartDate(mStartDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = mEndDate
        calendar.add(Calendar.WEEK_OF_YEAR, -14)
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startCalendar = DateHelper.endOfWeek(calendar)
        // Adding one day to the week end gives the first day of the following week.
        startCalendar.add(Calendar.DATE, 1)
        FLogger.INSTANCE.getLocal().d(TAG, "calculateStartDate endDate=$mEndDate, startDate=${startCalendar.time}")
        this.mStartDate = startCalendar.time
        if (DateHelper.isAfterDay(this.mStartDate, mStartDate)) {
            this.mStartDate = mStartDate
        }
    }

    /**
     * Call this when the source is discarded; otherwise the database tracker keeps referring to
     * mObserver and the helper keeps notifying listener.
     */
    fun removePagingObserver() {
        mHelper.removeListener(listener)
        mFitnessDatabase.invalidationTracker.removeObserver(mObserver)
    }

    /**
     * Asks Room's tracker to check for table changes asynchronously, so a pending change reaches
     * mObserver and later invalidates this source.
     */
    override fun isInvalid(): Boolean {
        mFitnessDatabase.invalidationTracker.refreshVersionsAsync()
        return super.isInvalid()
    }

    /**
     * Load initial data.
     */
    override fun loadInitial(params: LoadInitialParams<Date>, callback: LoadInitialCallback<Date, ActivitySummary>) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadInitial - createdDate=$mCreatedDate, key.time=${key.time}")
        val startQueryDate: Date
        // getDataInDatabase walks from its second argument back to its first, so mStartDate is the
        // newest day here. The oldest day is mCreatedDate when the key falls on that day,
        // otherwise the day after the key.
        if (DateHelper.isSameDay(mCreatedDate, key.time)) {
            startQueryDate = mCreatedDate
        } else {
            startQueryDate = DateHelper.getTomorrow(key.time)
        }
        FLogger.INSTANCE.getLocal().d(TAG, "loadInitial - nextKey=${key.time}, startQueryDate=$startQueryDate, endQueryDate=$mStartDate")
        // The page is delivered before any download starts. The next key is key.time and there is
        // no previous key, which matches the empty loadBefore.
        callback.onResult(getDataInDatabase(startQueryDate, mStartDate), null, key.time)
        mHelper.runRequest(PagingRequestHelper.RequestType.INITIAL, object : PagingRequestHelper.Request2 {
            override fun run(helperCallback: PagingRequestHelper.Request2.Recorder) {
                // The range is computed under the lock because loadAfter also rewrites mStartDate
                // and mEndDate.
                val range = synchronized(this@ActivitySummaryLocalDataSource) {
                    calculateStartDate(mCreatedDate)
                    Pair(mStartDate, mEndDate)
                }
                loadData(PagingRequestHelper.RequestType.INITIAL, range.first, range.second, helperCallback)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Date>, callback: LoadCallback<Date, ActivitySummary>) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadAfter - createdDate=$mCreatedDate, param.key=${params.key}")
        // Further pages are produced only while DateHelper.isAfterDay(mCreatedDate, params.key)
        // holds; otherwise callback is never called.
        if (DateHelper.isAfterDay(mCreatedDate, params.key)) {
            var startQueryDate: Date
            val endQueryDate: Date
            endQueryDate = params.key
            // params.key becomes this page's newest day and the next key its lower bound; key is
            // updated so the shared Calendar follows the paging.
            val nextKey = calculateNextKey(params.key, mCreatedDate)
            key.time = nextKey
            if (DateHelper.isSameDay(mCreatedDate, nextKey)) {
                startQueryDate = mCreatedDate
            } else {
                startQueryDate = DateHelper.getTomorrow(nextKey)
            }
            FLogger.INSTANCE.getLocal().d(TAG, "loadAfter - nextKey=$nextKey, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate")
            val data: List<ActivitySummary> = getDataInDatabase(startQueryDate, endQueryDate)
            callback.onResult(data, nextKey)
            // A download is queued only when this page's newest day is after the current
            // mStartDate. mEndDate then moves to that day and mStartDate is recomputed 14 weeks
            // back, so each queued range covers roughly 14 weeks.
            synchronized(this) {
                if (DateHelper.isAfterDay(endQueryDate, mStartDate)) {
                    mEndDate = endQueryDate
                    calculateStartDate(mCreatedDate)
                    FLogger.INSTANCE.getLocal().d(TAG, "loadAfter startDate=$mStartDate, endDate=$mEndDate")
                    mRequestAfterQueue.add(Pair(mStartDate, endQueryDate))
                    mHelper.runRequest(PagingRequestHelper.RequestType.AFTER, object : PagingRequestHelper.Request2 {
                        override fun run(helperCallback: PagingRequestHelper.Request2.Recorder) {
                            // Reads but does not remove the queue head; loadData removes it when
                            // the request completes without an error response.
                            val dateRange = synchronized(this@ActivitySummaryLocalDataSource) { mRequestAfterQueue.first() }
                            loadData(PagingRequestHelper.RequestType.AFTER, dateRange.first, dateRange.second, helperCallback)
                        }
                    })
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Date>, callback: LoadCallback<Date, ActivitySummary>) {
        // pages are only appended after the initial load
    }

    /**
     * Launches a new IO coroutine and returns at once, so the Recorder is completed later from
     * that coroutine rather than inside run().
     */
    private fun loadData(requestType: PagingRequestHelper.RequestType, startDate: Date, endDate: Date, helperCallback: PagingRequestHelper.Request2.Recorder) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadData start=$startDate, end=$endDate")
        CoroutineScope(Dispatchers.IO).launch {
            val sampleDays = mFitnessDataRepository.getFitnessData(startDate, endDate)
            val pair = calculateRangeDownload(sampleDays, startDate, endDate)
            // A null range from calculateRangeDownload is treated as nothing to fetch: the queued
            // AFTER range is dropped and the request is recorded as successful.
            if (pair == null) {
                if (requestType == PagingRequestHelper.RequestType.AFTER) {
                    synchronized(this@ActivitySummaryLocalDataSource) {
                        if (mRequestAfterQueue.isNotEmpty()) {
                            mRequestAfterQueue.removeAt(0)
                        }
                    }
                }
                helperCallback.recordSuccess()
                return@launch
            }
            // The request covers only the span that calculateRangeDownload derived from the stored
            // fitness samples, not necessarily the whole startDate..endDate range.
            val response = mSummariesRepository.loadSummaries(pair.first, pair.second)
            if (response is ApiSuccessResponse) {
                if (requestType == PagingRequestHelper.RequestType.AFTER) {
                    synchronized(this@ActivitySummaryLocalDataSource) {
                        if (mRequestAfterQueue.isNotEmpty()) {
                            mRequestAfterQueue.removeAt(0)
                        }
                    }
                }
                helperCallback.recordSuccess()
            } else if (response is ApiErrorResponse) {
                if (response.throwable != null) {
                    helperCallback.recordFailure(response.throwable)
                } else if (response.serverError != null) {
                    val serverError: ServerError = response.serverError
                    val errorMessage = serverError.userMessage ?: serverError.message ?: ""
                    helperCallback.recordFailure(Throwable(errorMessage))
                }
            }
        }
    }

    /**
     * Stores weekly totals on the newest summary of each week in a list sorted newest first.
     * Example: for days D3, D2 and D1 of one week followed by D7 through D1 of the week before, D3
     * receives D1+D2+D3, and D7 of the earlier week receives the sum of its seven days.
     */
    private fun calculateSummaries(summaries: List<ActivitySummary>) {
        if (summaries.isNotEmpty()) {
            val lastSummary = summaries.last()
            val endCalendar = Calendar.getInstance()
            endCalendar.time = lastSummary.getDate()
            val previousSteps: Int
            val previousCalories: Int
            val previousActiveTime: Int
            // the oldest week may have stored days before the loaded range
            if (endCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                // Sums the stored days from the start of the oldest summary's week up to the day
                // before it; the loop adds these to the oldest week.
                val startCalendar = DateHelper.getWeekStart(endCalendar.time)
                endCalendar.add(Calendar.DATE, -1)
                val totalValuesOfWeek = mActivitySummaryDao.getTotalValuesOfWeek(startCalendar.time, endCalendar.time)
                previousSteps = totalValuesOfWeek.totalStepsOfWeek.toInt()
                previousCalories = totalValuesOfWeek.totalCaloriesOfWeek.toInt()
                previousActiveTime = totalValuesOfWeek.totalActiveTimeOfWeek
            } else {
                previousActiveTime = 0
                previousSteps = 0
                previousCalories = 0
            }
            val firstSummary = summaries.first()
            val calendar = Calendar.getInstance()
            calendar.time = firstSummary.getDate()
            // This is the day before the newest week's start. Reaching it in the list marks the
            // switch to the previous week, after which it moves back seven days.
            val weekBoundary = DateHelper.getWeekStart(calendar.time)
            weekBoundary.add(Calendar.DATE, -1)
            var weekStartIndex = 0
            var totalSteps = 0.0
            var totalCalories = 0.0
            var totalActiveTime = 0
            // summaries are in descending order; totals are stored on the newest day of each week
            summaries.forEachIndexed { index, summary ->
                if (DateHelper.isSameDay(summary.getDate(), weekBoundary.time)) {
                    // Closes the finished week by writing its totals onto that week's first index
                    // (its newest day), then restarts the sums at the current summary.
                    summaries[weekStartIndex].totalValuesOfWeek = ActivitySummary.TotalValuesOfWeek(totalSteps, totalCalories, totalActiveTime)
                    weekBoundary.add(Calendar.DATE, -7)
                    weekStartIndex = index
                    totalSteps = 0.0
                    totalCalories = 0.0
                    totalActiveTime = 0
                }
                totalSteps += summary.steps
                totalCalories += summary.calories
                totalActiveTime += summary.activeTime
                // The earlier days of the oldest week, summed above, are folded in at the last
                // element, whose week is still open.
                if (index == summaries.size - 1) {
                    totalSteps += previousSteps
                    totalCalories += previousCalories
                    totalActiveTime += previousActiveTime
                }
            }
            // Writes the totals of the last open week, which the loop never closes.
            summaries[weekStartIndex].totalValuesOfWeek = ActivitySummary.TotalValuesOfWeek(totalSteps, totalCalories, totalActiveTime)
        }
        FLogger.INSTANCE.getLocal().d(TAG, "calculateSummaries summaries.size=${summaries.size}")
    }

    /**
     * Builds a zero-valued summary for a missing day, copying the timezone and DST offset from
     * summary and stamping its creation and update times with the current time.
     */
    private fun dummySummary(summary: ActivitySummary, date: Date): ActivitySummary {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val summaryDummy = ActivitySummary(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                summary.timezoneName,
                summary.dstOffset,
                0.0,
                0.0,
                0.0,
                mutableListOf(0, 0, 0))
        summaryDummy.createdAt = DateTime.now()
        summaryDummy.updatedAt = DateTime.now()
        return summaryDummy
    }

    /**
     * Returns one entry per day from endDate back to the earlier of fromDate and the DAO's
     * getLastDate(), newest first, with database rows where present and placeholders elsewhere.
     * When the newest day is today, a copy of it is prepended.
     */
    private fun getDataInDatabase(fromDate: Date, endDate: Date): MutableList<ActivitySummary> {
        var startDate: Date? = fromDate
        FLogger.INSTANCE.getLocal().d(TAG, "getDataInDatabase - startDate=$startDate, endDate=$endDate")
        val startQueryDate: Date = if (DateHelper.isAfterDay(endDate, startDate)) {
            endDate
        } else {
            startDate!!
        }
        val summaries: MutableList<ActivitySummary> = mActivitySummaryDao.getActivitySummariesDesc(startQueryDate, endDate)
        if (!summaries.isEmpty()) {
            // today's steps take the live step count when it is higher
            val firstSummary = summaries.first()
            val isToday = DateHelper.isToday(firstSummary.getDate())
            if (isToday) {
                // Today's stored steps are raised to the live step count when that is higher, e.g.
                // stored 3000 and live 3400 gives 3400. This runs before calculateSummaries, so
                // the weekly totals include it.
                val realTimeStep: Double = mFitnessHelper.getRealTimeStep(Date()).toDouble()
                val todaySummary = summaries.first()
                todaySummary.steps = Math.max(realTimeStep, todaySummary.steps)
            }
        }
        calculateSummaries(summaries)
        val result = mutableListOf<ActivitySummary>()
        // When the DAO reports no last date, filling stops at fromDate.
        val firstDateInDb = if (mActivitySummaryDao.getLastDate() == null) {
            startDate
        } else {
            mActivitySummaryDao.getLastDate()
        }
        val filterSummaries = mutableListOf<ActivitySummary>()
        filterSummaries.addAll(summaries)
        val activitySummary = mActivitySummaryDao.getActivitySummary(endDate)
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        var summaryParent = activitySummary
        // With no stored summary for endDate, this template supplies an empty timezone and a zero
        // DST offset for placeholders. Its goals of 30, 5000 and 140 are set, but dummySummary
        // does not copy them.
        if (activitySummary == null) {
            summaryParent = ActivitySummary(endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH) + 1,
                    endCalendar.get(Calendar.DAY_OF_MONTH),
                    "",
                    0,
                    0.0,
                    0.0,
                    0.0,
                    mutableListOf(0, 0, 0))
            summaryParent.activeTimeGoal = 30
            summaryParent.stepGoal = 5000
            summaryParent.caloriesGoal = 140
        }
        if (!DateHelper.isAfterDay(firstDateInDb, startDate)) {
            startDate = firstDateInDb
        }
        FLogger.INSTANCE.getLocal().d(TAG, "getDataInDatabase - summaries.size=${summaries.size}, summaryParent=$summaryParent, "
                + "lastDate=$firstDateInDb, startDateToFill=$startDate")
        var currentEndDate = endDate
        // Walks back one day at a time from endDate. Each matched row is removed from
        // filterSummaries, so it is used at most once.
        while (DateHelper.isOnOrAfterDay(currentEndDate, startDate)) {
            // check date exist?
            val find = filterSummaries.firstOrNull {
                DateHelper.isSameDay(it.getDate(), currentEndDate)
            }
            if (find == null) {
                // dummy
                result.add(dummySummary(summaryParent!!, currentEndDate))
            } else {
                result.add(find)
                filterSummaries.remove(find)
            }
            currentEndDate = DateHelper.getYesterday(currentEndDate)
        }

        // When the newest entry is today, a copy made with the ActivitySummary copy constructor is
        // inserted in front, so today appears twice at the head of the result.
        if (!result.isEmpty()) {
            val todaySummary = result.first()
            val isToday = DateHelper.isToday(todaySummary.getDate())
            if (isToday) {
                result.add(0, ActivitySummary(todaySummary))
            }
        }
        return result
    }
}
