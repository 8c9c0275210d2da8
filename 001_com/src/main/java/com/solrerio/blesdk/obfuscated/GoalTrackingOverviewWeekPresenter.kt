/*
 * Shows up to seven days of goal-tracking summaries ending today as a seven-bar weekly chart.
 * start() runs on coroutineScope and queries the repository again only when mDate is unset or no
 * longer today. The date range is built on ioDispatcher, and the resulting LiveData is observed
 * with the view, cast to GoalTrackingOverviewWeekFragment, as lifecycle owner. Each emission that
 * is not DATABASE_LOADING is turned into a ChartModel on ioDispatcher and passed to
 * showWeekDetails. The empty state follows the goal-tracking preference, and stop() detaches the
 * observers from that same owner.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.ui.view.chart.base.BarChart
import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import com.portfolio.platform.ui.view.chart.base.BarChart.BarGroup
import com.portfolio.platform.ui.view.chart.base.BarChart.BarPoint
import com.portfolio.platform.ui.view.chart.base.BarChart.ChartModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GoalTrackingOverviewWeekPresenter(
    private val view: GoalTrackingOverviewWeekContract.View,
    private val userRepository: UserRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mGoalTrackingRepository: GoalTrackingRepository
) 
: GoalTrackingOverviewWeekContract.Presenter() {
    private var chartData: ChartModel? = null
    private var summariesLiveData: LiveData<Resource<List<GoalTrackingSummary>>> = MutableLiveData()
    /**
     * Last day of the loaded week; the chart is always built ending at this day, so it must be set
     * before any emission is converted.
     */
    private var mDate: Date? = null

    /**
     * Builds the date range used to load the summaries
     */
    private fun buildDateRange(date: Date): Pair<Date, Date> {
        // Subtracting six days gives a seven-day inclusive range.
        var startDate = DateHelper.minusDays(date, 6)
        userRepository.getCurrentUser()?.let { user ->
            val createdDate = DateHelper.parseIsoToDate(user.createdAt)
            // The start is clamped to the account creation day. For example, with date 10th the
            // start is the 4th; if the user was created on the 7th, the range becomes 7th to 10th.
            startDate = if (DateHelper.isAfterDay(startDate, createdDate)) startDate else createdDate
        }
        return Pair(startDate, date)
    }

    /**
     * From list raw summary to an Overview Week Chart model, which will used to display
     * on screen by a chart
     */
    private fun transferSummariesToDetailChart(date: Date, summaries: List<GoalTrackingSummary>?): ChartModel { //summaries could be null
        FLogger.local.d(TAG, "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}")
        val chartModel = ChartModel()
        val calendar = Calendar.getInstance(Locale.US)
        var yMax = 0
        var goalTarget = 0
        calendar.time = date
        calendar.add(Calendar.DATE, -6)
        // The chart always has seven bars, oldest first, even when the loaded range was clamped;
        // `i == 6` flags the last bar, which is the day of `date`.
        for (i in 0..6) {
            val dateValue = calendar.time.time
            val entry = summaries?.firstOrNull { DateHelper.isSameDay(it.date, calendar.time) }
            if (entry != null) {
                // goalTarget carries forward, so a missing day uses the target of the previous day
                // that had data, or 0 before the first entry.
                goalTarget = entry.goalTarget
                val newValue = entry.totalTracked
                yMax = maxOf(maxOf(goalTarget, newValue), yMax)
                val dailySummary = arrayListOf(BarPoint(-1, BarChart.State.DEFAULT, 0, newValue, RectF()))
                chartModel.mData.add(
                    BarGroup(entry.goalTarget, arrayListOf(dailySummary), dateValue, i == 6)
                )
            } else {
                val dailySummary = arrayListOf(BarPoint(-1, BarChart.State.DEFAULT, 0, 0, RectF()))
                chartModel.mData.add(
                    BarGroup(goalTarget, arrayListOf(dailySummary), dateValue, i == 6)
                )
            }
            calendar.add(Calendar.DATE, 1)
        }
        // For example, with target 8 and a highest tracked value of 5, the max is 8; with no
        // entries both values stay 0, so the max is 0.
        chartModel.mMaxValue = if (yMax > 0) yMax else goalTarget
        return chartModel
    }

    fun attachView() {
        view.setPresenter(this)
    }

    fun loadData() {
        FLogger.local.d(TAG, "loadData")
    }

    override fun start() {
        coroutineScope.launch {
            FLogger.local.d(TAG, "start")
            loadData()
            // If the date is still today, the existing summariesLiveData is observed again rather
            // than queried anew.
            if (mDate == null || !DateHelper.isToday(mDate!!)) {
                mDate = Date()
                val dateRange = withContext(ioDispatcher) {
                    buildDateRange(mDate!!)
                }
                FLogger.local.d(TAG, "start - startDate=${dateRange.first}, endDate=${dateRange.second}")
                summariesLiveData = mGoalTrackingRepository.getSummaries(dateRange.first, dateRange.second, false)
            }
            summariesLiveData.observe(view as GoalTrackingOverviewWeekFragment,
                Observer { resource ->
                    val status = resource.resourceStatus
                    val summaries = resource.component2()
                    FLogger.local.d(TAG, "start - mGoalTrackingSummaries -- GoalTrackingSummaries=${summaries?.size}")
                    // Intermediate database-loading emissions are ignored, so the chart only
                    // redraws on later statuses.
                    if (status == Status.DATABASE_LOADING) return@Observer
                    coroutineScope.launch {
                        val data = withContext(ioDispatcher) {
                            transferSummariesToDetailChart(mDate!!, summaries)
                        }
                        chartData = data
                        view.showWeekDetails(chartData ?: ChartModel())
                    }
                    // show empty layout here
                    val isEnable = mSharedPreferencesManager.isGoalTrackingEnabled()
                    // Runs on every non-loading emission, independently of the chart conversion
                    // launched above.
                    view.showEmptyState(!isEnable)
                })
            val isEnable = mSharedPreferencesManager.isGoalTrackingEnabled()
            // Sets the empty state immediately, before the first emission arrives.
            view.showEmptyState(!isEnable)
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Any exception here, such as the view not being a GoalTrackingOverviewWeekFragment, is
        // only logged.
        try {
            summariesLiveData.removeObservers(view as GoalTrackingOverviewWeekFragment)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    companion object {
        private const val TAG = "GoalTrackingOverviewWeekPresenter"
    }
}
