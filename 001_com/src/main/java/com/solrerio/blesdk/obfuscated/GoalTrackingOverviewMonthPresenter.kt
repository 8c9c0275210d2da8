package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import java.util.ArrayList
import java.util.Date
import java.util.TreeMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoalTrackingOverviewMonthPresenter(
    private val view: MonthContract.MonthView,
    private val mUserRepository: UserRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mGoalTrackingRepository: GoalTrackingRepository
) : MonthContract.MonthModel() {

    private var dateLiveData = MutableLiveData<Date>()
    private var anchorDate: Date? = null
    private var summaries: List<GoalTrackingSummary>? = ArrayList()
    private var summariesLiveData: LiveData<Resource<List<GoalTrackingSummary>>> = MutableLiveData()
    /**
     * Emits nothing until dateLiveData holds a date. When updateDateRange returns false, the
     * previous summariesLiveData source is returned again, so the last fetched range stays
     * observed.
     */
    private var monthSummariesLiveData: LiveData<Resource<List<GoalTrackingSummary>>> =
        dateLiveData.switchMap { date ->
            if (updateDateRange(date)) {
                // A new month is shown even when its list equals the last month's (both empty).
                summaries = null
                summariesLiveData = mGoalTrackingRepository.getSummaries(
                    mStartDate,
                    mEndDate,
                    true
                )
            }
            summariesLiveData
        }
    private var chartData: TreeMap<Long, Float>? = null
    private lateinit var mCurrentDate: Date
    private lateinit var mStartDate: Date
    private lateinit var mEndDate: Date

    /**
     * Sets the range to the month of [date], starting no earlier than the anchor date
     * and ending today for the current month. Returns false if the range is empty.
     */
    private fun updateDateRange(date: Date): Boolean {
        // Starts at the anchor (user creation) date, or now if there is none. It moves to the
        // start of the month only when the requested month differs from it.
        mStartDate = anchorDate ?: Date()
        if (!DateHelper.isSameMonth(mStartDate.time, date.time)) {
            val calendar = DateHelper.getMonthStart(date)
            mStartDate = calendar.time
        }
        mEndDate = if (DateHelper.isSameMonthAsNow(date)) {
            Date()
        } else {
            DateHelper.getMonthEnd(date).time
        }
        // False when the end precedes the start. The switchMap then keeps the old source instead
        // of querying.
        return mEndDate.time >= mStartDate.time
    }


    /** Maps the start of each day to the ratio of tracked value to goal, or 0 without a goal. */
    private fun transferSummariesToDetailChart(
        date: Date,
        summaries: List<GoalTrackingSummary>?
    ): TreeMap<Long, Float> {
        FLogger.local.d(
            TAG,
            "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}"
        )
        val map = TreeMap<Long, Float>()
        summaries?.forEach { summary ->
            val (mDate, totalTracked, totalGoalMinutes) = summary
            // Guards against division by zero. For example, 3 tracked against a goal of 4 gives
            // 0.75. A later summary for the same day overwrites the earlier one, since both share
            // the start-of-day key.
            if (totalGoalMinutes > 0) {
                val percentGoal = totalTracked.toFloat() / totalGoalMinutes
                map[DateHelper.getStartOfDay(mDate).time] = percentGoal
            } else {
                map[DateHelper.getStartOfDay(mDate).time] = 0f
            }
        }
        return map
    }

    fun attachView() {
        view.setPresenter(this)
    }

    fun loadData() {
        // Reloads only on the first call or after the day has changed since the last load.
        if (!::mCurrentDate.isInitialized || !DateHelper.isToday(mCurrentDate)) {
            mCurrentDate = Date()
            FLogger.local.d(TAG, "loadData - mDate=$mCurrentDate")
            coroutineScope.launch {
                val user: MFUser? = withContext(ioDispatcher) {
                    mUserRepository.getCurrentUser()
                }
                // With no user, no date is set, so no summaries are ever requested.
                if (user != null) {
                    anchorDate = DateHelper.parseIsoToDate(user.createdAt)
                    view.showDateRange(mCurrentDate, anchorDate ?: Date())
                    dateLiveData.setValue(Date())
                }
            }
        } else {
            FLogger.local.d(TAG, "loadData - mDate=$mCurrentDate")
        }
    }

    override fun setDate(date: Date) {
        // Skips dates on the same day as the current one to avoid an identical re-query.
        if (dateLiveData.value == null || !DateHelper.isSameDay(dateLiveData.value!!, date)) {
            dateLiveData.setValue(date)
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        loadData()
        // The view must be a GoalTrackingOverviewMonthFragment, or this cast throws.
        monthSummariesLiveData.observe(view as GoalTrackingOverviewMonthFragment, SummariesObserver())
        view.setChartVisible(!mSharedPreferencesManager.isChartHidden())
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        try {
            monthSummariesLiveData.removeObservers((view as GoalTrackingOverviewMonthFragment))
            summariesLiveData.removeObservers((view as LifecycleOwner))
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    private inner class SummariesObserver : Observer<Resource<List<GoalTrackingSummary>>> {
        override fun onChanged(t: Resource<List<GoalTrackingSummary>>) {
            onSummariesChanged(t)
        }

        private fun onSummariesChanged(resource: Resource<List<GoalTrackingSummary>>) {
            val status = resource.status
            val summaries =  resource.data
            FLogger.local.d(TAG, "mDateTransformations observer")
            // Database-loading results are ignored. The chart updates only on other statuses.
            if (status == Status.DATABASE_LOADING) {
                return
            } else {
                if (summaries != null) {
                    // Skips rebuilding the chart when the list equals the one already shown.
                    if (this@GoalTrackingOverviewMonthPresenter.summaries != summaries) {
                        this@GoalTrackingOverviewMonthPresenter.summaries = summaries
                        coroutineScope.launch {
                            chartData = withContext(ioDispatcher) {
                                // Non-null here, because this observer only fires after switchMap
                                // has received a date.
                                transferSummariesToDetailChart(dateLiveData.value!!, summaries)
                            }
                            view.showChartData(chartData ?: TreeMap())
                        }
                    }
                }
                // Refreshed on every non-loading result, even when the data is unchanged.
                view.setChartVisible(!mSharedPreferencesManager.isChartHidden())
            }
        }
    }

    companion object {
        private const val TAG = "GoalTrackingOverviewMonthPresenter"
    }
}
