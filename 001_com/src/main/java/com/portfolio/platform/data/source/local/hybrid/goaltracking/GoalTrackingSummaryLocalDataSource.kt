/*
 * Serves goal-tracking day summaries to Android Paging as pages that move back in time, newest day
 * first, while a PagingRequestHelper fetches matching ranges from the server in the background.
 * Each page is read from the repository at once. Missing days are filled with zero-valued entries
 * and weekly totals are stamped onto the list before it goes to the callback. The network side
 * keeps a window from mStartDate to mEndDate of about fourteen weeks, which moves back when a page
 * reaches past it, and older windows wait in mRequestAfterQueue until a download for them
 * succeeds. A Room observer on the "goalTrackingDay" table invalidates the source when that table
 * changes, and removePagingObserver must be called to detach it and the helper listener.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import androidx.lifecycle.LiveData
import com.solrerio.blesdk.obfuscated.AppExecutors
import kotlinx.coroutines.CoroutineScope
import com.solrerio.blesdk.obfuscated.DateHelper
import kotlinx.coroutines.Dispatchers
import androidx.room.InvalidationTracker
import kotlinx.coroutines.Job
import com.solrerio.blesdk.obfuscated.createStatusLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.goaltracking.GoalTrackingDataKt.calculateRangeDownload
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.helper.PagingRequestHelper
import java.util.Calendar
import java.util.Collections
import java.util.Date

class GoalTrackingSummaryLocalDataSource constructor(
    private val mGoalTrackingRepository: GoalTrackingRepository,
    private val mGoalTrackingDao: GoalTrackingDao,
    private val mGoalTrackingDatabase: GoalTrackingDatabase,
    private val mCreatedDate: Date,
    appExecutors: AppExecutors,
    private val listener: PagingRequestHelper.Listener,
    private val key: Calendar
) : PageKeyedDataSource<Date, GoalTrackingSummary>() {
    /**
     * Registered with the database in init and held by its invalidation tracker until
     * removePagingObserver drops it.
     */
    private val mObserver: InvalidationTracker.Observer
    var mHelper: PagingRequestHelper
    var mNetworkState: LiveData<NetworkState>
    /**
     * mEndDate and mStartDate bound the range last sent to the server; both start at construction
     * time, and loadInitial reads mStartDate before its request moves it.
     */
    var mEndDate: Date
    var mStartDate: Date
    /**
     * Synchronized because ranges are appended from loadAfter while loadData removes them from an
     * IO coroutine.
     */
    private var mRequestAfterQueue: MutableList<Pair<Date, Date>>

    init {
        mHelper = PagingRequestHelper(appExecutors.networkIO())
        mNetworkState = mHelper.createStatusLiveData()
        mEndDate = Date()
        mStartDate = Date()
        mRequestAfterQueue = Collections.synchronizedList(mutableListOf())
        mHelper.addListener(listener)
        // Any change to the goalTrackingDay table invalidates this source, so Paging has to build
        // a new one to show fresh rows.
        mObserver = object : InvalidationTracker.Observer("goalTrackingDay") {
            override fun onInvalidated(tables: Set<String>) {
                invalidate()
            }
        }
        mGoalTrackingDatabase.invalidationTracker.addObserver(mObserver)
    }

    companion object {
        private const val TAG = "GoalTrackingSummaryLocalDataSource"
        /**
         * Computes the older bound of the page that ends at date; the result becomes the next page
         * key, and that day is left out of the current page.
         */
        fun calculateNextKey(date: Date, createdDate: Date): Date {
            FLogger.INSTANCE.getLocal().d(TAG, "calculateNextKey")
            val calendar = Calendar.getInstance()
            calendar.time = date
            // nextKey = endDate - 7 weeks
            calendar.add(Calendar.WEEK_OF_YEAR, -7)
            // The key is moved to DateHelper.endOfWeek of the shifted date, so pages break on week
            // ends.
            val startWeekCalendar = DateHelper.endOfWeek(calendar)
            // nextKey must not go past createdDate
            if (DateHelper.isAfterDay(startWeekCalendar.time, createdDate)) {
                startWeekCalendar.time = createdDate
            }
            return startWeekCalendar.time
        }
    }

    /**
     * Sets mStartDate to the day after DateHelper.endOfWeek of a point fourteen weeks before
     * mEndDate, which gives the start of the network window; it must run after mEndDate is set.
     */
    private fun calculateStartDate(startDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = mEndDate
        calendar.add(Calendar.WEEK_OF_YEAR, -14)
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startWeekCalendar = DateHelper.endOfWeek(calendar)
        startWeekCalendar.add(Calendar.DAY_OF_MONTH, 1)
        FLogger.INSTANCE.getLocal().d(TAG, "calculateStartDate endDate=" + mEndDate + ", startDate=" + startWeekCalendar.time)
        mStartDate = startWeekCalendar.time
        // When DateHelper.isAfterDay(mStartDate, startDate) holds, the argument replaces the
        // computed start.
        if (DateHelper.isAfterDay(mStartDate, startDate)) {
            mStartDate = startDate
        }
    }

    fun removePagingObserver() {
        mHelper.removeListener(listener)
        mGoalTrackingDatabase.invalidationTracker.removeObserver(mObserver)
    }

    /**
     * Asks Room to check table versions asynchronously, so a pending change can reach mObserver
     * and call invalidate() on a later check.
     */
    override fun isInvalid(): Boolean {
        mGoalTrackingDatabase.invalidationTracker.refreshVersionsAsync()
        return super.isInvalid()
    }

    /**
     * Delivers the first page synchronously from the database, with no previous key because
     * loadBefore does nothing and key.time as the next key; the network request runs afterwards.
     */
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Date>, callback: PageKeyedDataSource.LoadInitialCallback<Date, GoalTrackingSummary>) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadInitial - createdDate=${mCreatedDate}, key.time=${key.time}")
        val endQueryDate = mStartDate
        // The key day belongs to the next page, so this page starts the day after it, unless the
        // key is the created day, which stays in this page. For example, a key on a Saturday and
        // mStartDate on a Wednesday give a page from Wednesday back to Sunday.
        val startQueryDate = if (DateHelper.isSameDay(mCreatedDate, key.time)) {
            mCreatedDate
        } else {
            DateHelper.getTomorrow(key.time)
        }
        FLogger.INSTANCE.getLocal().d(TAG, "loadInitial - nextKey=${key.time}, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate")
        callback.onResult(getDataInDatabase(startQueryDate, endQueryDate), null, key.time)
        // The window is computed inside the request, starting from mEndDate, which still equals
        // construction time here.
        mHelper.runRequest(PagingRequestHelper.RequestType.INITIAL, object : PagingRequestHelper.Request2 {
            override fun run(requestCallback: PagingRequestHelper.Request2.Recorder) {
                calculateStartDate(mCreatedDate)
                loadData(PagingRequestHelper.RequestType.INITIAL, mStartDate, mEndDate, requestCallback)
            }
        })
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Date>, callback: PageKeyedDataSource.LoadCallback<Date, GoalTrackingSummary>) {
        // ignored
    }

    /**
     * Each page goes further into the past; when DateHelper.isAfterDay(mCreatedDate, params.key)
     * is false, callback is never called.
     */
    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Date>, callback: PageKeyedDataSource.LoadCallback<Date, GoalTrackingSummary>) {
        FLogger.INSTANCE.getLocal().d(TAG, "loadAfter - createdDate=${mCreatedDate}, param.key=${params.key}")
        if (DateHelper.isAfterDay(mCreatedDate, params.key)) {
            val endQueryDate = params.key
            val nextKey = Companion.calculateNextKey(params.key, mCreatedDate)
            // Writes into the Calendar given to the constructor, so whoever holds that instance
            // sees the newest page boundary.
            key.time = nextKey
            val startQueryDate = if (DateHelper.isSameDay(mCreatedDate, nextKey)) {
                mCreatedDate
            } else {
                DateHelper.getTomorrow(nextKey)
            }
            FLogger.INSTANCE.getLocal().d(TAG, "loadAfter - nextKey=$nextKey, startQueryDate=$startQueryDate, endQueryDate=$endQueryDate")
            callback.onResult(getDataInDatabase(startQueryDate, endQueryDate), nextKey)
            // load more logic
            if (DateHelper.isAfterDay(endQueryDate, mStartDate)) {
                // Runs only when this page's newest day is after the current window start; the
                // window then slides back so it ends on that day and reaches fourteen weeks
                // earlier.
                mEndDate = endQueryDate
                calculateStartDate(mCreatedDate)
                FLogger.INSTANCE.getLocal().d(TAG, "loadAfter startDate=${mStartDate}, endDate=$mEndDate")
                // Ranges are queued, and each AFTER run takes the head. An entry leaves the queue
                // only when an AFTER request succeeds.
                mRequestAfterQueue.add(mStartDate to mEndDate)
                mHelper.runRequest(PagingRequestHelper.RequestType.AFTER, object : PagingRequestHelper.Request2 {
                    override fun run(requestCallback: PagingRequestHelper.Request2.Recorder) {
                        val rangeAfter = mRequestAfterQueue.first()
                        loadData(PagingRequestHelper.RequestType.AFTER, rangeAfter.first, rangeAfter.second, requestCallback)
                    }
                })
            }
        }
    }

    /**
     * Reads stored summaries for startDate..endDate and returns one entry per day, from endDate
     * back to startDate. The repository list is read from its last element, so the walk relies on
     * it being in ascending date order.
     */
    private fun getDataInDatabase(startDate: Date, endDate: Date): MutableList<GoalTrackingSummary> {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "getDataInDatabase - startDate=$startDate, endDate=$endDate")
        // to get all goal tracking dates
        val summaries = mGoalTrackingRepository.getGoalTrackingSummaries(startDate, endDate)

        // add dummy if missing date
        val result: MutableList<GoalTrackingSummary> = mutableListOf()
        var index = summaries.size - 1
        var endDateToFill = endDate
        FLogger.INSTANCE.getLocal().d(TAG, "getDataInDatabase - summaries.size=${summaries.size}, startDate=$startDate, endDateToFill=$endDate")
        // For example, stored rows for Monday and Wednesday with a Monday to Wednesday range yield
        // Wednesday, a zero-valued Tuesday, then Monday.
        while (DateHelper.isOnOrAfterDay(endDateToFill, startDate)) {
            // check if need fill summary
            result += if (index >= 0 && DateHelper.isSameDay(summaries[index].date, endDateToFill)) {
                // go next
                summaries[index--]
            } else {
                // fill summary
                dummySummary(endDateToFill)
            }
            endDateToFill = DateHelper.getYesterday(endDateToFill)
        }
        // Week totals are written before the today copy below is added, so the copy takes no part
        // in the week walk.
        calculateSummaries(result)
        if (result.isNotEmpty()) {
            val currentSummary = result.first()
            val isToday = DateHelper.isToday(currentSummary.date)
            // When the newest entry is today, a copy of it is put at index 0, so today appears
            // twice at the head of the page.
            if (isToday) {
                val clone = currentSummary.copy(
                    date = currentSummary.date,
                    totalTracked = currentSummary.totalTracked,
                    goalTarget = currentSummary.goalTarget
                )
                result.add(0, clone)
            }
        }
        return result
    }

    /**
     * Stands in for a day with no stored row: nothing tracked, the target taken from the nearest
     * stored goal target for that date, and both timestamps set to now.
     */
    private fun dummySummary(date: Date): GoalTrackingSummary {
        return GoalTrackingSummary(
            date,
            totalTracked = 0,
            goalTarget = mGoalTrackingDao.getNearestGoalTrackingTargetFromDate(date),
            createdAt = Date().time,
            updatedAt = Date().time
        )
    }

    /**
     * Takes a newest-first list and stores each week's tracked and target sums on that week's
     * newest entry in the list. Days of the oldest week that fall before the list's range are
     * added from the DAO.
     */
    private fun calculateSummaries(summaries: MutableList<GoalTrackingSummary>): MutableList<GoalTrackingSummary> {
        if (summaries.isNotEmpty()) {
            val startOfWeekValue: Int
            val startOfWeekTarget: Int
            val startOfWeekSummary = summaries.last()
            val startOfWeek = Calendar.getInstance()
            startOfWeek.time = startOfWeekSummary.date
            // When the oldest entry is not a Sunday, totals from DateHelper.getWeekStart of that
            // day through the day before it are fetched, to be added to the oldest week.
            if (startOfWeek.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                val calendar = DateHelper.getWeekStart(startOfWeek.time)
                startOfWeek.add(Calendar.DAY_OF_MONTH, -1)
                val totalSummary = mGoalTrackingDao.getGoalTrackingValueAndTarget(calendar.time, startOfWeek.time)
                startOfWeekValue = totalSummary.values
                startOfWeekTarget = totalSummary.targets
            } else {
                startOfWeekValue = 0
                startOfWeekTarget = 0
            }
            val endOfWeekSummary = summaries.first()
            // check Sunday and add up to startOfWeek
            var weekValue = 0
            var weekTarget = 0
            // index of the summary that holds the totals of the current week
            var weekStartIndex = 0
            val endOfWeek = Calendar.getInstance()
            endOfWeek.time = endOfWeekSummary.date
            // The boundary is the day before the week start of the newest entry; reaching it
            // closes the current week and moves the boundary seven days back.
            val endDateOfWeek = DateHelper.getWeekStart(endOfWeek.time)
            endDateOfWeek.add(Calendar.DAY_OF_MONTH, -1)
            summaries.forEachIndexed { index, summary ->
                val (date, totalTracked, goalTarget) = summary
                // Example, if weeks start on Sunday: for Wednesday, Tuesday, Monday, Sunday,
                // Saturday, the first four sums go to index 0 when Saturday is reached, and
                // Saturday opens a new week stored at its own index.
                if (DateHelper.isSameDay(date, endDateOfWeek.time)) {
                    summaries[weekStartIndex].totalValueOfWeek = weekValue
                    summaries[weekStartIndex].totalTargetOfWeek = weekTarget
                    endDateOfWeek.add(Calendar.DAY_OF_MONTH, -7)
                    weekStartIndex = index
                    weekValue = 0
                    weekTarget = 0
                }
                weekValue += totalTracked
                weekTarget += goalTarget
                // The carried-in sums are added once, at the oldest entry, which always falls in
                // the last open week.
                if (index == summaries.size - 1) {
                    weekValue += startOfWeekValue
                    weekTarget += startOfWeekTarget
                }
            }
            // Closes the last open week, for which the loop never reaches a boundary.
            summaries[weekStartIndex].totalValueOfWeek = weekValue
            summaries[weekStartIndex].totalTargetOfWeek = weekTarget
            FLogger.INSTANCE.getLocal().d(TAG, "calculateSummaries summaries.size=${summaries.size}")
        }
        return summaries
    }

    /**
     * Fetches from the server only the range that calculateRangeDownload derives from
     * getPendingGoalTrackingDataList's result and the given bounds, then reports the outcome to
     * the helper. An AFTER run drops the queue head only on success or when nothing needs
     * downloading.
     */
    private fun loadData(
        requestType: PagingRequestHelper.RequestType,
        startDate: Date,
        endDate: Date,
        helperCallback: PagingRequestHelper.Request2.Recorder
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            FLogger.INSTANCE.getLocal().d(TAG, "loadData start=${startDate}, end=$endDate")
            val pending = mGoalTrackingRepository.getPendingGoalTrackingDataList(startDate, endDate)
            val downloadingDate = calculateRangeDownload(pending, startDate, endDate)
            // A null range means no download is needed, so the request is marked successful
            // straight from the IO coroutine.
            if (downloadingDate == null) {
                if (requestType == PagingRequestHelper.RequestType.AFTER && mRequestAfterQueue.isNotEmpty()) {
                    mRequestAfterQueue.removeAt(0)
                }
                helperCallback.recordSuccess()
                return@launch
            }
            val
                    response = mGoalTrackingRepository.loadSummaries(downloadingDate.first, downloadingDate.second)
            if (response is ApiSuccessResponse) {
                if (requestType == PagingRequestHelper.RequestType.AFTER && mRequestAfterQueue.isNotEmpty()) {
                    mRequestAfterQueue.removeAt(0)
                }
                withContext(Dispatchers.Main) {
                    helperCallback.recordSuccess()
                }
            } else if (response is ApiErrorResponse) {
                // A failure keeps the AFTER queue head, so the next AFTER run starts again from
                // the same range.
                withContext(Dispatchers.Main) {
                    if (response.throwable != null) {
                        helperCallback.recordFailure((response.throwable!!))
                    } else if (response.serverError != null) {
                        val error = response.serverError!!
                        // The server's userMessage is preferred, with its message used when that
                        // is null.
                        var message = error.userMessage
                        if (message == null) {
                            message = error.message.orEmpty()
                        }
                        helperCallback.recordFailure(Throwable(message ?: ""))
                    }
                }
            }
        }
    }
}
