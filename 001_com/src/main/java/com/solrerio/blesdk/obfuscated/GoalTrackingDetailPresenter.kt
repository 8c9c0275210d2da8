/*
 * Drives a goal-tracking detail screen for one selected day: it shows that day's summary, its
 * paged list of records and a bar chart built from those records. setDate is the entry point. It
 * updates the date header, and when the day falls outside the current range it pushes a new range
 * into mDateRange, which switchMap turns into a repository summary query. SummaryObserver and
 * DataListObserver each store their result and set a flag. Only when both flags are set does
 * launchDetailChartJob draw the chart, under mMutex, from mDate, mSummary and
 * mGoalTrackingDataList.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import androidx.lifecycle.switchMap
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.enums.Status
import com.portfolio.platform.helper.PagingRequestHelper
import com.portfolio.platform.ui.view.chart.base.BarChart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.TimeZone
import java.util.UUID

class GoalTrackingDetailPresenter constructor(private val mView: GoalTrackingDetailContract.GoalTrackingView,
                                              private val mGoalTrackingRepository: GoalTrackingRepository,
                                              private val mGoalTrackingDao: GoalTrackingDao,
                                              private val mGoalTrackingDatabase: GoalTrackingDatabase,
                                              private val mAppExecutors: AppExecutors) : GoalTrackingDetailContract.GoalTrackingPresenterBase(), PagingRequestHelper.Listener {
    /**
     * Set true by SummaryObserver and mDataLoaded set true by DataListObserver. The chart is drawn
     * only when both are true, and setDate resets both whenever the range changes.
     */
    private var mRecordsPending: Boolean = false
    private var mDataLoaded: Boolean = false
    private var mUserRegisterDate: Date? = null
    private val mDateRange = MutableLiveData<Pair<Date, Date>>()
    private val mSummaryLiveData: LiveData<Resource<List<GoalTrackingSummary>>>
    /**
     * Cached summaries for the current range, searched by setDate when the day changes within that
     * range. Becomes null if a resource arrives with no data.
     */
    private var mSummaries: List<GoalTrackingSummary>? = ArrayList()
    private var mSummary: GoalTrackingSummary? = null
    private var mGoalTrackingDataList: List<GoalTrackingData>? = null
    private var mListing: Listing<GoalTrackingData>? = null
    private var mDate = Date()
    /**
     * Not reentrant, so code already holding it launches launchDetailChartJob as a new coroutine,
     * which waits until the current holder releases the lock.
     */
    private val mMutex = Mutex()

    override fun showNextDate() {
        try {
            // Throws ClassCastException unless mView is a GoalTrackingDetailFragment; here that is
            // caught and logged, while the other casts in this class let it propagate.
            mListing?.pagedList?.removeObservers(mView as GoalTrackingDetailFragment)
        } catch (ex: Exception) {
            FLogger.local.e(TAG, "removeDataSourceObserver - ex=" + ex.printStackTrace())
        }

    }

    /**
     * Detaches the previous day's paged list before creating a new Listing, so the fragment never
     * receives records from the prior date.
     */
    private fun observeRecords(date: Date) {
        showNextDate()
        mListing = mGoalTrackingRepository.getGoalTrackingDataPaging(date, mGoalTrackingRepository, mGoalTrackingDao, mGoalTrackingDatabase, mAppExecutors, this)
        mListing?.pagedList?.observe(mView as GoalTrackingDetailFragment, DataListObserver())
    }

    init {
        // Each new range replaces the previous summary source. The query only runs while
        // mSummaryLiveData has an observer, which is between start and stop.
        mSummaryLiveData = this.mDateRange.switchMap { input ->
            mGoalTrackingRepository.getSummaries(input.first, input.second, true)
        }
    }

    /**
     * Returns the first summary on the same day in list order, or null for a null list or no
     * match.
     */
    private fun findSummaryForDate(date: Date, list: List<GoalTrackingSummary>?): GoalTrackingSummary? {
        if (list != null) {
            for (summary in list) {
                if (DateHelper.isSameDay(summary.date, date)) {
                    return summary
                }
            }
        }
        return null
    }

    private fun launchDetailChartJob(): Job {
        // Runs under mMutex so the date, summary and record list it reads are not replaced halfway
        // by DataListObserver or setDate.
        return coroutineScope.launch {
            mMutex.withLock {
                val pair = withContext(ioDispatcher) {
                    DetailChartMapper.INSTANCE.transferGoalTrackingSamplesToDetailChart(mDate, mGoalTrackingDataList)
                }
                FLogger.local.d(TAG, "showDetailChart - date=$mDate, data=${pair.first}")
                // total of the first bar series of the group with the largest such total
                val max: Int? = withContext(ioDispatcher) {
                    // Picks the group whose first series sums highest. The strict > keeps the
                    // earlier group on ties, so sums 3, 7, 7 pick the second group with 7. Each
                    // group needs at least one series, and an empty chart yields null, later
                    // treated as 0.
                    var _maxSegment: BarChart.BarGroup? = null
                    var currentMaxStep = 0
                    pair.first.forEach {
                        val steps = it.mListOfBarPoints[0].fold(0) { currentTotal, bp ->
                            currentTotal + bp.mValue
                        }
                        if (_maxSegment == null || steps > currentMaxStep) {
                            _maxSegment = it
                            currentMaxStep = steps
                        }
                    }
                    val tempMaxSegment = _maxSegment ?: return@withContext null
                    val total = tempMaxSegment.mListOfBarPoints[0].fold(0) { total, bp ->
                        total + bp.mValue
                    }
                    total
                }
                // Example: a goal target of 160 is the chart's goal, and 160 / 16 = 10 is
                // compared with the bar maximum. With no summary or no target, 8 is used.
                val maxValue = mSummary?.goalTarget ?: 8
                // Integer division matters: with the default target 8, 8 / 16 = 0, so the chart
                // height is the bar maximum alone.
                mView.showDetails(BarChart.ChartModel(Math.max(max ?: 0, maxValue / 16), maxValue, pair.first), pair.second)
            }
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        subscribeSummaryData()
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Only summary observers are removed here. Record observers stay until
        // showNextDate runs.
        mSummaryLiveData.removeObservers(mView as GoalTrackingDetailFragment)
    }

    private fun subscribeSummaryData() {
        mSummaryLiveData.observe(mView as GoalTrackingDetailFragment, SummaryObserver())
    }

    override fun loadDataForDate(date: Date) {
        observeRecords(date)
    }

    fun bindView() {
        mView.setPresenter(this)
    }

    override fun restoreState(outState: Bundle) {
        // Stores only the selected day, as epoch milliseconds under KEY_LONG_TIME.
        outState.putLong(KEY_LONG_TIME, mDate.time)
    }

    override fun loadGoalTracking(date: Date) {
        FLogger.local.d(TAG, "addRecord date=$date")
        coroutineScope.launch {
            // getOffset is the zone's offset at that date in milliseconds, daylight saving
            // included, so UTC+2 gives 7200000 / 1000 = 7200 seconds. The last two arguments both
            // take the current time in milliseconds.
            val data = GoalTrackingData(UUID.randomUUID().toString(), DateHelper.toDateTimeWithOffset(date, TimeZone.getDefault().getOffset(date.time) / 1000), TimeZone.getDefault().getOffset(date.time) / 1000, date, Date().time, Date().time)
            withContext(defaultDispatcher) {
                // Runs off the calling coroutine's dispatcher. The result is not handled here.
                mGoalTrackingRepository.insertFromDevice(listOf(data))
            }
        }
    }

    override fun loadToday() {
        FLogger.local.d(TAG, "retry all failed request")
        val listing = mListing
        // Does nothing before the first loadDataForDate, when mListing is still null.
        listing?.retry?.invoke()
    }

    override fun startTracking() {
        // Moves one day back and goes through setDate, so range, summary and records are all
        // refreshed.
        val startDate = DateHelper.getYesterday(mDate)
        setDate(startDate)
    }

    override fun stopTracking() {
        val endDate = DateHelper.getTomorrow(mDate)
        setDate(endDate)
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        // Reports without an error are ignored, so a later success does not undo showEmpty here.
        if (report.hasError()) {
            mView.showEmpty()
        }
    }

    override fun saveGoalTrackingData(raw: GoalTrackingData) {
        FLogger.local.d(TAG, "deleteRecord GoalTrackingData=$raw")
        coroutineScope.launch {
            withContext(defaultDispatcher) {
                // Despite the method name, the given record is deleted from the repository.
                mGoalTrackingRepository.deleteGoalTracking(raw)
            }
        }
    }

    override fun setDate(date: Date) {
        coroutineScope.launch {
            // The register date is fetched once and reused. It bounds both the earliest day shown
            // and the week range.
            if (mUserRegisterDate == null) {
                mUserRegisterDate = withContext(ioDispatcher) {
                    PortfolioApp.instance.getUserRegisterDate()
                }
            }
            FLogger.local.d(TAG, "setDate - date=$date, createdAt=$mUserRegisterDate")
            mDate = date
            val createdAt = mUserRegisterDate
            val isBeforeOrToday = DateHelper.isOnOrAfterDay(createdAt, date)
            val isEqualOrAfter = DateHelper.isOnOrAfterDay(Date(), date)
            val isToday = DateHelper.isToday(date)
            mView.showDate(date, isBeforeOrToday, isToday, !isEqualOrAfter)
            // Summary
            val newRange = DateHelper.clampToWeekRange(date, mUserRegisterDate)
            val rangeDateValue = mDateRange.value
            FLogger.local.d(TAG, "setDate - rangeDateValue=$rangeDateValue, newRange=${Pair(newRange.first, newRange.second)}")
            // A different range needs new summaries. Clearing both flags keeps the chart from
            // being drawn with the old summaries or records until both observers report again.
            if (rangeDateValue == null || DateHelper.isSameDay(rangeDateValue.first, newRange.first).not() || DateHelper.isSameDay(rangeDateValue.second, newRange.second).not()) {
                mRecordsPending = false
                mDataLoaded = false
                loadDataForDate(mDate)
                // update range date
                mDateRange.value = Pair(newRange.first, newRange.second)
                return@launch
            }
            // Same range: the summary comes from the cached mSummaries without a new query.
            mMutex.withLock {
                val summary = withContext(ioDispatcher) {
                    findSummaryForDate(mDate, mSummaries)
                }
                if (mSummary != summary) {
                    mSummary = summary
                }
                mView.showSummary(mSummary)
                // Records are reloaded for every date change, even within the same range.
                loadDataForDate(mDate)
                // post update chart
                if (mRecordsPending && mDataLoaded) {
                    launchDetailChartJob()
                }
            }
        }
    }

    companion object {
        private const val TAG = "GoalTrackingDetailPresenter"
        private const val KEY_LONG_TIME = "KEY_LONG_TIME"
    }

    inner class SummaryObserver : Observer<Resource<List<GoalTrackingSummary>>> {
        override fun onChanged(goalTrackingSummary: Resource<List<GoalTrackingSummary>>) {
            handleSummaryResource(goalTrackingSummary)
        }

        private fun handleSummaryResource(goalTrackingSummary: Resource<List<GoalTrackingSummary>>?) {
            FLogger.local.d(TAG, "start - mGoalTrackingSummary -- goalTrackingSummary=$goalTrackingSummary")
            val status = goalTrackingSummary?.status
            // Loading states are skipped so partial results do not replace mSummaries. Every other
            // status, including a null resource, overwrites it.
            if (status == Status.DATABASE_LOADING) {
                return
            }
            mSummaries = goalTrackingSummary?.data
            mRecordsPending = true
            coroutineScope.launch {
                val summary = withContext(ioDispatcher) {
                    findSummaryForDate(mDate, mSummaries)
                }
                // When both old and new summaries are null, showSummary(null) and the chart update
                // still run each time.
                if (mSummary == null || mSummary != summary) {
                    mSummary = summary
                    mView.showSummary(mSummary)
                    // post update chart
                    if (mRecordsPending && mDataLoaded) {
                        launchDetailChartJob()
                    }
                }
            }
        }
    }

    inner class DataListObserver : Observer<PagedList<GoalTrackingData>> {
        override fun onChanged(it: PagedList<GoalTrackingData>) {
            handleDataList(it)
        }

        private fun handleDataList(it: PagedList<GoalTrackingData>?) {
            FLogger.local.d(TAG, "getGoalTrackingDataPaging observer size=${it?.size}")
            if (it != null) {
                // Set before the coroutine starts, so a concurrent summary update can already see
                // the records as loaded.
                mDataLoaded = true
                coroutineScope.launch {
                    mMutex.withLock {
                        // it.toList() copies the current paged contents, and the copy is what the
                        // chart job maps.
                        if (mGoalTrackingDataList == null || mGoalTrackingDataList != it.toList()) {
                            mGoalTrackingDataList = it.toList()
                        }
                        mView.showGoalTrackingData(it)
                        // post update chart
                        if (mRecordsPending && mDataLoaded) {
                            launchDetailChartJob()
                        }
                    }
                }
            }
        }
    }
}
