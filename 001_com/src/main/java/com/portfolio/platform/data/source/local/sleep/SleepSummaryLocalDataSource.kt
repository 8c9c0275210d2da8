/*
 * Serves a newest-first list of daily sleep summaries to the Paging library, keyed by Date, and
 * downloads matching server data in the background. loadInitial and loadAfter read a page from
 * SleepDao through getDataInDatabase, which adds weekly averages and fills missing days, and then
 * may hand a download to PagingRequestHelper. That request runs loadData, which fetches only the
 * range that calculateRangeDownload reports as missing, and combineData records the outcome with
 * the helper. Pages step back seven weeks at a time through the shared key Calendar, downloads
 * span about fourteen weeks, and any Room change to the sleep tables invalidates the source.
 */
package com.portfolio.platform.data.source.local.sleep

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.DateHelper
import androidx.room.InvalidationTracker
import com.solrerio.blesdk.obfuscated.createStatusLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.JsonObject
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.SleepSummary
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.helper.PagingRequestHelper
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Pages sleep summaries from the database, newest first, and fetches
 * the matching ranges from the server.
 */

class SleepSummaryLocalDataSource(
    private val mSleepSummariesRepository: SleepSummariesRepository,
    private val mSleepSessionsRepository: SleepSessionsRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mSleepDao: SleepDao,
    private val mSleepDatabase: SleepDatabase,
    private val mCreatedDate: Date,
    appExecutors: AppExecutors,
    private val listener: PagingRequestHelper.Listener,
    private val key: Calendar
) : PageKeyedDataSource<Date, SleepSummary>() {

    var mHelper: PagingRequestHelper = PagingRequestHelper(appExecutors.networkIO())
    /**
     * Holds the windows queued by loadAfter. An AFTER request always reads the head, which is
     * removed only when nothing needs downloading or both responses succeed, so after a failure
     * the same window stays first. It is synchronized because loadAfter adds to it while IO
     * coroutines remove from it.
     */
    private var mRequestAfterQueue: MutableList<Pair<Date, Date>> = Collections.synchronizedList(mutableListOf())
    var mNetworkState: LiveData<NetworkState> = mHelper.createStatusLiveData()
    /**
     * mStartDate and mEndDate bound the download window and both start as the construction time.
     * loadInitial uses that time as its first page end, and the INITIAL download uses it as its
     * window end unless loadAfter has already changed mEndDate.
     */
    var mStartDate: Date = Date()
    var mEndDate: Date = Date()
    /**
     * Calls invalidate() on any change to sleep_date or sleep_session, which marks this source
     * invalid.
     */
    private val mObserver: InvalidationTracker.Observer

    init {
        mHelper.addListener(listener)
        mObserver = object :
            InvalidationTracker.Observer("sleep_date", "sleep_session") {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }
        // Registers mObserver for any invalidations in the database.
        mSleepDatabase.invalidationTracker.addObserver(mObserver)
    }

    companion object  {
        private const val TAG = "SleepSummaryLocalDataSource"

        /**
         * Steps seven weeks back from date and moves to the end of that week with
         * DateHelper.endOfWeek, so a page spans about 49 days. If isAfterDay(nextKey, createdDate)
         * holds, createdDate is returned instead. Example: from a key on day 100 the calendar goes
         * to day 51, then to the end of that week.
         */
        fun calculateNextKey(date: Date, createdDate: Date): Date {
            FLogger.local.d(TAG, "calculateNextKey")
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.WEEK_OF_YEAR, -7)
            val nextPagedKey = DateHelper.endOfWeek(calendar)
            if (DateHelper.isAfterDay(nextPagedKey.time, createdDate)) {
                nextPagedKey.time = createdDate
            }
            return nextPagedKey.time
        }
    }

    /**
     * Sets mStartDate to the day after the end of the week that lies fourteen weeks before
     * mEndDate, so one download covers two pages. The same isAfterDay check as in calculateNextKey
     * may swap in mCreatedDate. Callers must set mEndDate first.
     */
    private fun calculateStartDate(mCreatedDate: Date) {
        // set startDate
        val calendar = Calendar.getInstance()
        calendar.time = mEndDate
        calendar.add(Calendar.WEEK_OF_YEAR, -14)
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startCalendar = DateHelper.endOfWeek(calendar)
        startCalendar.add(Calendar.DATE, 1)
        FLogger.local.d(TAG, "calculateStartDate endDate=$mEndDate, startDate=${startCalendar.time}")
        mStartDate = startCalendar.time
        if (DateHelper.isAfterDay(mStartDate, mCreatedDate)) {
            mStartDate = mCreatedDate
        }
    }

    /**
     * Writes each week's averageSleepOfWeek in place onto that week's newest summary and returns
     * the same list, which must be ordered newest first. A week closes where a summary falls on
     * calendar2, the day before the current week start, and calendar2 then steps back seven days.
     * Only days with sleep count toward the divisor, and a week with at most one such day keeps
     * its plain total. Example: 420, 0 and 360 minutes give 780 over 2 days, an average of 390.
     */
    private fun calculateSummaries(summaries: List<SleepSummary>): List<SleepSummary> {
        if (summaries.isNotEmpty()) {
            var currentWeekIndex = 0
            var totalSleepInWeek = 0.0
            var thisWeekDaysWithSleep = 0

            // sleep of the days of the oldest week that come before the oldest summary
            var priorTotalSleep = 0
            val firstSleepSummary = summaries.last()
            val calendarBeforeWeek = Calendar.getInstance()
            calendarBeforeWeek.time = firstSleepSummary.date
            if (calendarBeforeWeek[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
                val calendar = DateHelper.getWeekStart(calendarBeforeWeek.time)
                calendarBeforeWeek.add(Calendar.DATE, -1)
                // Sleep from the week start to the day before the oldest summary is added to the
                // oldest week's total at the last index, without raising its day count.
                priorTotalSleep = mSleepDao.getTotalSleep(calendar.time, calendarBeforeWeek.time)
            }

            val currLatestSleepSummary = summaries.first()
            val calendar = Calendar.getInstance()
            calendar.time = currLatestSleepSummary.date

            // this calendar will check on a new week from the end of every week
            val calendar2 = DateHelper.getWeekStart(calendar.time)
            calendar2.add(Calendar.DATE, -1)
            summaries.forEachIndexed { index, k ->
                if (DateHelper.isSameDay(k.date, calendar2.time)) {
                    // set the average sleep of the finished week
                    val summary = summaries[currentWeekIndex]
                    if (thisWeekDaysWithSleep > 1) {
                        summary.sleepDay?.averageSleepOfWeek = totalSleepInWeek / thisWeekDaysWithSleep
                    } else {
                        summary.sleepDay?.averageSleepOfWeek = totalSleepInWeek
                    }

                    // reset week number, total sleep minutes in week
                    currentWeekIndex = index
                    thisWeekDaysWithSleep = 0
                    totalSleepInWeek = 0.0
                    // check next week
                    calendar2.add(Calendar.DATE, -7)
                }
                // sum minutes of sleep per one week
                totalSleepInWeek += k.sleepDay?.sleepMinutes ?: 0
                if ((k.sleepDay?.sleepMinutes ?: 0) > 0) {
                    thisWeekDaysWithSleep += 1
                }
                // add the earlier sleep of the oldest week
                if (index == summaries.size - 1) {
                    totalSleepInWeek += priorTotalSleep
                }
            }
            // set the average sleep of the last week
            if (summaries[currentWeekIndex].sleepDay != null) {
                if (thisWeekDaysWithSleep > 1) {
                    summaries[currentWeekIndex].sleepDay?.averageSleepOfWeek = totalSleepInWeek / thisWeekDaysWithSleep
                } else {
                    summaries[currentWeekIndex].sleepDay?.averageSleepOfWeek = totalSleepInWeek
                }
            }
        }
        FLogger.local.d(TAG, "calculateSummaries summaries.size=${summaries.size}")
        return summaries
    }

    /**
     * Asks Room to recheck the sleep tables in the background; a change found there reaches
     * mObserver and may invalidate this source after this call returns.
     */
    override fun isInvalid(): Boolean {
        mSleepDatabase.invalidationTracker.refreshVersionsAsync()
        return super.isInvalid()
    }

    /**
     * Loads the next page from the database, then fetches older data from the server when needed.
     */
    override fun loadAfter(params: LoadParams<Date>, callback: LoadCallback<Date, SleepSummary>) {
        FLogger.local.d(TAG, "loadAfter - createdDate=$mCreatedDate, param.key=${params.key}")
        // Loads nothing, and never calls callback, unless isAfterDay(mCreatedDate, params.key)
        // holds.
        if (DateHelper.isAfterDay(mCreatedDate, params.key)) {
            val endQueryDate = params.key
            val nextKey = calculateNextKey(params.key, mCreatedDate)
            // The caller's key Calendar is updated in place, and loadInitial reads key.time as its
            // first page key.
            key.time = nextKey
            var startQueryDate = nextKey
            // Pages run from the day after nextKey to params.key, so neighbouring pages share no
            // day; only on the creation day does a page start on nextKey itself. Example: a key on
            // day 100 and nextKey on day 54 give days 55 to 100, and the next page ends on day 54.
            if (DateHelper.isSameDay(mCreatedDate, nextKey)) {
                startQueryDate = mCreatedDate
            } else {
                startQueryDate = DateHelper.getTomorrow(nextKey)
            }
            FLogger.local.d(TAG, "loadAfter - nextKey=$nextKey, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate")
            callback.onResult(getDataInDatabase(startQueryDate, endQueryDate), key.time)
            // A download is queued only when isAfterDay(endQueryDate, mStartDate) holds, and its
            // window ends at this page's end.
            if (DateHelper.isAfterDay(endQueryDate, mStartDate)) {
                mEndDate = endQueryDate
                calculateStartDate(mCreatedDate)
                FLogger.local.d(TAG, "loadAfter startDate=$mStartDate, endDate=$mEndDate")
                mRequestAfterQueue.add(Pair(mStartDate, mEndDate))
                val requestType = PagingRequestHelper.RequestType.AFTER
                // Reads the queue head, not the pair just added, so windows are taken in the order
                // they were queued.
                mHelper.runRequest(requestType) { helperCallback ->
                    val date = mRequestAfterQueue.first()
                    loadData(requestType, date.first, date.second, helperCallback)
                }
            }
        }
    }

    /**
     * Builds an empty day for date with zero minutes, an empty distribution, timestamps of now,
     * and the goal of summary or 0 when it has none.
     */
    private fun dummySummary(summary: SleepSummary, date: Date) : SleepSummary {
        return SleepSummary(
            MFSleepDay(
                date,
                summary.sleepDay?.goalMinutes ?: 0,
                0, SleepDistribution(), DateTime.now(), DateTime.now()
            )
        )
    }

    /**
     * Returns one summary per day from downStreamEnd back to startDateToFill, newest first, using
     * stored summaries where found and dummySummary everywhere else. startDateToFill is picked by
     * isAfterDay between downStreamStart and the last stored sleep day. Example: days 10 to 8 with
     * only day 9 stored give an empty day 10, day 9, then an empty day 8.
     */
    private fun getDataInDatabase(downStreamStart: Date, downStreamEnd: Date) : List<SleepSummary> {
        FLogger.local.d(TAG, "getDataInDatabase - startDate=$downStreamStart, endDate=$downStreamEnd")
        val startQueryDate: Date = if (DateHelper.isAfterDay(downStreamEnd, downStreamStart)) downStreamEnd else downStreamStart
        val summariesInRanged = mSleepDao.getSleepSummariesDesc(startQueryDate, downStreamEnd)
        val summaries = calculateSummaries(summariesInRanged)
        val finalList = mutableListOf<SleepSummary>()
        val lastDate = if (mSleepDao.getLastSleepDay() == null) downStreamStart else mSleepDao.getLastSleepDay()!!.date
        var nextDate = downStreamEnd
        val downStreamSummary = summaries.toMutableList()
        // Filler days take their goal from this summary, or from a placeholder that carries the
        // nearest goal at downStreamEnd.
        val summaryParent = mSleepDao.getSleepSummary(downStreamEnd) ?: SleepSummary(
            MFSleepDay(
                downStreamEnd,
                mSleepDao.getNearestSleepGoalFromDate(downStreamEnd),
                0,
                SleepDistribution(), DateTime.now(), DateTime.now()
            )
        )
        val startDateToFill = if (DateHelper.isAfterDay(lastDate, downStreamStart)) downStreamStart else lastDate
        FLogger.local.d(TAG, "getDataInDatabase - summaries.size=${summaries.size}, summaryParent=$summaryParent, "
            + "lastDate=$lastDate, startDateToFill=$startDateToFill")
        while (DateHelper.isOnOrAfterDay(nextDate, startDateToFill)) {
            val downStreamDate = nextDate
            val downStreamItem = downStreamSummary.find {
                DateHelper.isSameDay(it.date, downStreamDate)
            }
            if (downStreamItem == null) {
                // no summary for this day, fill it with an empty one
                val dummySummary = dummySummary(summaryParent, nextDate)
                finalList.add(dummySummary)
            } else {
                finalList.add(downStreamItem)
                downStreamSummary.remove(downStreamItem)
            }
            nextDate = DateHelper.getYesterday(nextDate)
        }
        // duplicate today's summary at the top of the list
        if (finalList.isNotEmpty()) {
            val top = finalList.first()
            if (DateHelper.isToday(top.date)) {
                val newTop = top.copy(top.sleepDay, top.sleepSessions)
                finalList.add(0, newTop)
            }
        }
        return finalList
    }

    /**
     * Runs on a new IO coroutine. When calculateRangeDownload returns null for the locally held
     * fitness data, nothing is fetched, the AFTER head is dequeued and success is recorded.
     * Otherwise summaries and sessions are fetched concurrently and both results go to
     * combineData.
     */
    private fun loadData(requestType: PagingRequestHelper.RequestType, startDate: Date, endDate: Date, helperCallback: PagingRequestHelper.Request2.Recorder): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            FLogger.local.d(TAG, "loadData start=$startDate, end=$endDate")
            val fitnessDataList = mFitnessDataRepository.getFitnessData(startDate, endDate)
            val downloadingRange = calculateRangeDownload(fitnessDataList, startDate, endDate)
            if (downloadingRange != null) {
                val summariesDeferred = async { mSleepSummariesRepository.fetchSleepSummaries(downloadingRange.first, downloadingRange.second) }
                val sleepSessionsDeferred = async { mSleepSessionsRepository.fetchSleepSessions(downloadingRange.first, downloadingRange.second) }
                val data = summariesDeferred.await()
                val downStreamData = sleepSessionsDeferred.await()
                combineData(requestType, data, downStreamData, helperCallback)
            } else {
                if (requestType == PagingRequestHelper.RequestType.AFTER && mRequestAfterQueue.isNotEmpty()) {
                    mRequestAfterQueue.removeAt(0)
                }
                helperCallback.recordSuccess()
            }
        }
    }

    /**
     * Dequeues the AFTER head and records success only when both responses succeed. Otherwise a
     * summaries error takes precedence over a sessions error: its throwable is passed on, or its
     * serverError becomes a Throwable carrying userMessage, else message, else an empty string,
     * and the queue head stays in place.
     */
    internal fun combineData(
        requestType: PagingRequestHelper.RequestType,
        data: ApiResponse<JsonObject>,
        downStreamData: ApiResponse<JsonObject>,
        helperCallback: PagingRequestHelper.Request2.Recorder
    ) {
        if (data is ApiSuccessResponse<*> && downStreamData is ApiSuccessResponse<*>) {
            if (requestType == PagingRequestHelper.RequestType.AFTER && mRequestAfterQueue.isNotEmpty()) {
                mRequestAfterQueue.removeAt(0)
            }
            helperCallback.recordSuccess()
        } else {
            if (data is ApiErrorResponse) {
                val throwable = data.throwable
                if (throwable != null) {
                    helperCallback.recordFailure(throwable)
                } else {
                    val serverError = data.serverError
                    if (serverError != null) {
                        val message = (serverError.userMessage ?: serverError.message) ?: ""
                        helperCallback.recordFailure(Throwable(message))
                    }
                }
            } else if (downStreamData is ApiErrorResponse<*>) {
                val throwable = downStreamData.throwable
                if (throwable != null) {
                    helperCallback.recordFailure(throwable)
                } else {
                    val serverError = downStreamData.serverError
                    if (serverError != null) {
                        val message = (serverError.userMessage ?: serverError.message) ?: ""
                        helperCallback.recordFailure(Throwable(message))
                    }
                }
            }
        }
    }

    /**
     * loadInitial passes null as the previous key, so there is no newer page to load.
     */
    override fun loadBefore(params: LoadParams<Date>, callback: LoadCallback<Date, SleepSummary>) {}

    /**
     * The first page runs from the day after key.time, or from mCreatedDate on the creation day,
     * up to mStartDate, with key.time as the next key. The INITIAL download skips
     * mRequestAfterQueue and builds its window from mEndDate inside the request block.
     */
    override fun loadInitial(params: LoadInitialParams<Date>, callback: LoadInitialCallback<Date, SleepSummary>) {
        FLogger.local.d(TAG, "loadInitial - createdDate=$mCreatedDate, key.time=${key.time}")
        val endQueryDate = mStartDate
        var startQueryDate = key.time
        if (DateHelper.isSameDay(mCreatedDate, key.time)) {
            startQueryDate = mCreatedDate
        } else {
            startQueryDate = DateHelper.getTomorrow(key.time)
        }
        FLogger.local.d(TAG, "loadInitial - nextKey=${key.time}, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate")
        callback.onResult(getDataInDatabase(startQueryDate, endQueryDate), null, key.time)
        mHelper.runRequest(PagingRequestHelper.RequestType.INITIAL) { helperCallback ->
            calculateStartDate(mCreatedDate)
            loadData(PagingRequestHelper.RequestType.INITIAL, mStartDate, mEndDate, helperCallback)
        }
    }

    /**
     * Undoes both registrations made in init; until it runs, the database tracker keeps mObserver
     * and goes on invalidating this source.
     */
    fun removePagingObserver() {
        mHelper.removeListener(listener)
        mSleepDatabase.invalidationTracker.removeObserver(mObserver)
    }
}
