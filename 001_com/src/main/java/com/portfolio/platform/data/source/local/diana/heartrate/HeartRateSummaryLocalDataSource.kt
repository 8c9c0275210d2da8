/*
 * Serves daily heart-rate summaries to the paging library, newest day first, one page for each
 * span of about seven weeks, keyed by Date. It reads rows from the DAO and fills any day without a
 * row with a zero placeholder. Before a page is returned, calculateSummaries stores a weekly
 * average resting heart rate on the newest entry of each week. Alongside the local reads,
 * PagingRequestHelper requests (INITIAL from loadInitial, AFTER from loadAfter) download a window
 * of about 14 weeks through loadData. AFTER windows wait in mRequestAfterQueue until they succeed.
 * Changes to the daily_heart_rate_summary table invalidate the source; removePagingObserver
 * detaches the listener and the table observer.
 */
package com.portfolio.platform.data.source.local.diana.heartrate

import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.AppExecutors
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import kotlinx.coroutines.CoroutineScope
import com.solrerio.blesdk.obfuscated.DateHelper
import kotlinx.coroutines.Dispatchers
import androidx.room.InvalidationTracker
import kotlinx.coroutines.Job
import androidx.paging.PageKeyedDataSource
import com.solrerio.blesdk.obfuscated.createStatusLiveData
import kotlinx.coroutines.launch
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapperKt.calculateRangeDownload
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.helper.PagingRequestHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class HeartRateSummaryLocalDataSource(
    private val mSummariesRepository: HeartRateSummaryRepository,
    private val mFitnessDataRepository: FitnessDataRepository,
    private val mHeartRateSummaryDao: HeartRateDailySummaryDao,
    private val mFitnessDatabase: FitnessDatabase,
    private val mCreatedDate: Date,
    appExecutors: AppExecutors,
    private val listener: PagingRequestHelper.Listener,
    private val key: Calendar
) : PageKeyedDataSource<Date, DailyHeartRateSummary>() {
    /**
     * Request lambdas run on appExecutors.networkIO(); mNetworkState and the added listener report
     * the status of those requests.
     */
    var mHelper: PagingRequestHelper = PagingRequestHelper(appExecutors.networkIO())
    var mNetworkState: LiveData<NetworkState>
    /**
     * Registered in init and removed only by removePagingObserver, so the table observer outlives
     * this source unless that method is called.
     */
    private val mObserver: InvalidationTracker.Observer
    /**
     * FIFO of (start, end) download windows for AFTER requests. loadAfter appends, the request
     * body reads the head, and removeRequestedRange drops it once the download succeeds or is not
     * needed. Every access holds the list's lock because loadData finishes on Dispatchers.IO.
     */
    private var mRequestAfterQueue: MutableList<Pair<Date, Date>> = ArrayList()
    /**
     * mEndDate and mStartDate bound the latest download window. Both start at construction time,
     * so a fresh source's loadInitial ends its local query at that moment.
     */
    var mEndDate: Date = Date()
    var mStartDate: Date = Date()

    init {
        mNetworkState = mHelper.createStatusLiveData()
        mHelper.addListener(listener)
        mObserver = object : InvalidationTracker.Observer("daily_heart_rate_summary") {
            override fun onInvalidated(tables: Set<String>) {
                // invalidate() makes the pager drop this source and build a new one, which starts
                // from the shared key Calendar.
                invalidate()
            }
        }
        mFitnessDatabase.invalidationTracker.addObserver(mObserver)
    }

    /**
     * Steps mEndDate back 14 weeks, zeroes the time fields, takes DateHelper.endOfWeek of that
     * week and moves one day later. The startDate argument (always mCreatedDate here) is only a
     * lower bound for the result.
     */
    private fun calculateStartDate(startDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = mEndDate
        calendar.add(Calendar.WEEK_OF_YEAR, -14) // minus 14 weeks
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val startCalendar = DateHelper.endOfWeek(calendar)
        startCalendar.add(Calendar.DATE, 1)
        FLogger.INSTANCE.getLocal().d(TAG, "calculateStartDate endDate=$mEndDate, startDate=${startCalendar.time}")
        mStartDate = startCalendar.time
        if (DateHelper.isAfterDay(startDate, mStartDate)) {
            mStartDate = startDate
        }
    }

    /**
     * Expects the newest-first list returned by getDailyHeartRateSummariesDesc and walks it from
     * newest to oldest in week buckets. Each bucket's average is stored on its first (newest)
     * entry, entries are changed in place, and the same list is returned; an empty list comes back
     * untouched.
     */
    private fun calculateSummaries(inputSummaries: List<DailyHeartRateSummary>): List<DailyHeartRateSummary> {
        if (inputSummaries.isNotEmpty()) {
            val endCalendar = Calendar.getInstance()
            endCalendar.time = inputSummaries.last().date
            // Zero when the oldest entry is a Sunday, otherwise that entry's resting value (0 when
            // null); it is added once more to the last bucket at the final index.
            val firstSunday = if (endCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                0
            } else {
                inputSummaries.last().resting?.value ?: 0
            }

            val nextCalendar = Calendar.getInstance()
            nextCalendar.time = inputSummaries.first().date

            // The bucket boundary is the day before getWeekStart of the newest date. The entry
            // matching it opens the next older bucket, and the boundary then moves back seven
            // days.
            val resumedSunday = DateHelper.getWeekStart(nextCalendar.time)
            resumedSunday.add(Calendar.DATE, -1)

            val checkingCalendar = Calendar.getInstance()
            var totalRestingHR = 0
            var totalDay = 0
            var indexOfSunday = 0

            inputSummaries.forEachIndexed { index, dailyHeartRateSummary ->
                checkingCalendar.time = dailyHeartRateSummary.date

                // Only the day-of-month field is compared, not the full date.
                if (checkingCalendar.get(Calendar.DATE) == resumedSunday.get(Calendar.DATE)) {
                    // Integer division, and an empty count divides by 1, giving 0. Example:
                    // resting values 60, 71 and 0 give 131 / 2 = 65, because the zero is skipped.
                    inputSummaries[indexOfSunday].avgRestingHeartRateOfWeek = totalRestingHR / if (totalDay > 0) totalDay else 1
                    resumedSunday.add(Calendar.DATE, -7)
                    indexOfSunday = index
                    totalRestingHR = 0
                    totalDay = 0
                }

                // Null or non-positive resting values count toward neither the total nor the day
                // count.
                dailyHeartRateSummary.resting?.value?.let {
                    if (it > 0) {
                        totalRestingHR += it
                        totalDay += 1
                    }
                }

                if (index == inputSummaries.size - 1) {
                    if (firstSunday > 0) {
                        totalRestingHR += firstSunday
                        totalDay += 1
                    }
                }
            }

            // Closes the oldest bucket, which has no boundary after it.
            inputSummaries[indexOfSunday].avgRestingHeartRateOfWeek = totalRestingHR / if (totalDay > 0) totalDay else 1
        }
        return inputSummaries
    }

    /**
     * Placeholder for a day with no stored row: zero values, a null last argument, and every
     * timestamp set to now.
     */
    private fun dummySummary(date: Date): DailyHeartRateSummary {
        val dailyHeartRateSummary = DailyHeartRateSummary(0.0f, date, System.currentTimeMillis(), System.currentTimeMillis(), 0, 0, 0, null)
        dailyHeartRateSummary.createdAt = System.currentTimeMillis()
        dailyHeartRateSummary.updatedAt = System.currentTimeMillis()
        return dailyHeartRateSummary
    }

    /**
     * Returns one entry per day, newest first, from endDate back to the later of startDate and the
     * DAO's last date. Each day uses its stored row or a placeholder.
     */
    private fun getDataInDatabase(
        startDate: Date,
        endDate: Date
    ): List<DailyHeartRateSummary> {
        FLogger.INSTANCE.getLocal().d(TAG, "getDataInDatabase - startDate=$startDate, endDate=$endDate")
        // Keeps the query start from falling after its end.
        val startQueryDate = if (DateHelper.isAfterDay(startDate, endDate)) {
            endDate
        } else {
            startDate
        }
        val summaries = calculateSummaries(mHeartRateSummaryDao.getDailyHeartRateSummariesDesc(startQueryDate, endDate))
        val results = mutableListOf<DailyHeartRateSummary>()
        val lastDate = if (mHeartRateSummaryDao.getLastDate() == null) startDate else mHeartRateSummaryDao.getLastDate()
        val tempSummaries = mutableListOf<DailyHeartRateSummary?>()
        tempSummaries.addAll(summaries)
        // Filling stops at the later date. Example: with startDate on day 1 and lastDate on day 5,
        // days 1 to 4 are not listed even though they were queried.
        val startFillDate = if (DateHelper.isAfterDay(startDate, lastDate)) {
            startDate
        } else {
            lastDate
        }
        FLogger.INSTANCE.getLocal().d(TAG, "getDataInDatabase - summaries.size=${summaries.size}, lastDate=$lastDate, startDateToFill=$startFillDate")
        var currentIndex = endDate
        // When endDate is before startFillDate the loop never runs and the result is empty.
        while (DateHelper.isOnOrAfterDay(currentIndex, startFillDate)) {
            val summary: DailyHeartRateSummary? = tempSummaries.firstOrNull {
                DateHelper.isSameDay(it?.date, currentIndex)
            }
            if (summary != null) {
                results.add(summary)
                // Removing the matched row means each row is used at most once and later days
                // search a shorter list.
                tempSummaries.remove(summary)
            } else {
                results.add(dummySummary(currentIndex))
            }
            currentIndex = DateHelper.getYesterday(currentIndex)
        }
        // When the newest entry is today, a new summary built from it is inserted at the front, so
        // today appears twice.
        if (results.isNotEmpty()) {
            val todaySummary = results.first()
            if (DateHelper.isToday(todaySummary.date)) {
                results.add(0, DailyHeartRateSummary(todaySummary))
            }
        }
        return results
    }

    /**
     * refreshVersionsAsync lets Room check table versions, so pending writes reach mObserver and
     * invalidate this source. The flag returned is the current one, not the refreshed one.
     */
    override fun isInvalid(): Boolean {
        mFitnessDatabase.invalidationTracker.refreshVersionsAsync()
        return super.isInvalid()
    }

    /**
     * Loads the next older page only while the key is after mCreatedDate; otherwise no callback is
     * made and paging ends. The page covers the days after nextKey up to the key, or from
     * mCreatedDate once nextKey reaches it. nextKey is also written into the shared key Calendar,
     * so a rebuilt source resumes there.
     */
    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Date>, callback: PageKeyedDataSource.LoadCallback<Date, DailyHeartRateSummary>) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadAfter - createdDate=$mCreatedDate, param.key=${params.key}")
        if (DateHelper.isAfterDay(params.key, mCreatedDate)) {
            val endQueryDate = params.key
            val nextKey = calculateNextKey(params.key, mCreatedDate)
            this.key.time = nextKey
            val startQueryDate = if (DateHelper.isSameDay(mCreatedDate, nextKey)) {
                mCreatedDate
            } else {
                DateHelper.getTomorrow(nextKey)
            }
            FLogger.INSTANCE.getLocal().d(
                TAG,
                "loadAfter - nextKey=$nextKey, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate"
            )
            callback.onResult(getDataInDatabase(startQueryDate, endQueryDate), nextKey)
            // Once the page end falls before the current download window, a new 14-week window
            // ending at that page end is queued and requested.
            if (DateHelper.isAfterDay(mStartDate, endQueryDate)) {
                mEndDate = endQueryDate
                calculateStartDate(mCreatedDate)
                FLogger.INSTANCE.getLocal().d(TAG, "loadAfter startDate=$mStartDate, endDate=$mEndDate")
                synchronized(mRequestAfterQueue) {
                    mRequestAfterQueue.add(Pair(mStartDate, mEndDate))
                }
                mHelper.runRequest(PagingRequestHelper.RequestType.AFTER) {
                    // Reads the queue head, which may be an older window still pending rather than
                    // the pair just added, so windows download in FIFO order.
                    val pair = synchronized(mRequestAfterQueue) { mRequestAfterQueue.first() }
                    loadData(pair.first, pair.second, it)
                }
            }
        }
    }

    /**
     * Left empty: pages extend only toward older dates through loadAfter.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Date>, callback: PageKeyedDataSource.LoadCallback<Date, DailyHeartRateSummary>) {

    }

    /**
     * The first page ends at mStartDate and starts the day after key.time, or at mCreatedDate when
     * key.time is that day. key.time becomes the next key, and there is no previous key. An
     * INITIAL request then downloads the window ending at mEndDate.
     */
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Date>, callback: PageKeyedDataSource.LoadInitialCallback<Date, DailyHeartRateSummary>) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadInitial - createdDate=$mCreatedDate, key.time=${key.time}")
        val endQueryDate = mStartDate
        val startQueryDate = if (DateHelper.isSameDay(mCreatedDate, key.time)) {
            mCreatedDate
        } else {
            DateHelper.getTomorrow(key.time)
        }
        FLogger.INSTANCE.getLocal().d(TAG, "loadInitial - nextKey=${key.time}, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate")
        callback.onResult(getDataInDatabase(startQueryDate, endQueryDate), null, key.time)
        mHelper.runRequest(PagingRequestHelper.RequestType.INITIAL) {
            calculateStartDate(mCreatedDate)
            loadData(mStartDate, mEndDate, it)
        }
    }

    fun removePagingObserver() {
        mHelper.removeListener(listener)
        mFitnessDatabase.invalidationTracker.removeObserver(mObserver)
    }

    /**
     * Removes only when the head equals this range. An INITIAL window is never queued, so its
     * success leaves the queue unchanged unless it happens to equal the head.
     */
    private fun removeRequestedRange(startDate: Date, endDate: Date) {
        synchronized(mRequestAfterQueue) {
            if (mRequestAfterQueue.firstOrNull() == Pair(startDate, endDate)) {
                mRequestAfterQueue.removeAt(0)
            }
        }
    }

    /**
     * Asks calculateRangeDownload which part of the window still needs data, downloads it, and
     * records the result on helperCallback. Each call launches in a new CoroutineScope on
     * Dispatchers.IO that is not tied to this source; the returned Job is the only handle to it.
     */
    private fun loadData(
        startDate: Date,
        endDate: Date,
        helperCallback: PagingRequestHelper.Request2.Recorder
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            FLogger.INSTANCE.getLocal().d(TAG, "loadData start=$startDate, end=$endDate")
            val fitnessDataList = mFitnessDataRepository.getFitnessData(startDate, endDate)
            val downloadingDate = calculateRangeDownload(fitnessDataList, startDate, endDate)
            // A null range means nothing needs downloading, so the window is dequeued and counted
            // as a success.
            if (downloadingDate != null) {
                val response =
                    mSummariesRepository.loadSummaries(downloadingDate.first, downloadingDate.second)
                if (response is ApiSuccessResponse) {
                    removeRequestedRange(startDate, endDate)
                    helperCallback.recordSuccess()
                } else if (response is ApiErrorResponse) {
                    // On failure the window stays at the queue head, so a rerun of the AFTER
                    // request reads the same range.
                    val throwable = response.throwable
                    val error = response.serverError
                    if (throwable != null) {
                        helperCallback.recordFailure(
                            throwable
                        )
                    } else if (error != null) {
                        helperCallback.recordFailure(
                            Throwable(error.userMessage ?: error.message ?: "")
                        )
                    }
                }
            } else {
                removeRequestedRange(startDate, endDate)
                helperCallback.recordSuccess()
            }
        }
    }

    companion object {
        internal val TAG = HeartRateSummaryLocalDataSource::class.java.simpleName

        /**
         * Moves back seven weeks, takes DateHelper.endOfWeek of that week, and never returns a day
         * before createdDate. Example: for a date nine weeks after createdDate the result is the
         * end of the week two weeks after createdDate. For a date three weeks after createdDate,
         * it is createdDate itself.
         */
        fun calculateNextKey(date: Date, createdDate: Date): Date {
            FLogger.INSTANCE.getLocal().d(TAG, "calculateNextKey")
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.WEEK_OF_YEAR, -7)

            val nextKey = DateHelper.endOfWeek(calendar)
            if (DateHelper.isAfterDay(createdDate, nextKey.time)) {
                nextKey.time = createdDate
            }
            return nextKey.time
        }
    }
}
