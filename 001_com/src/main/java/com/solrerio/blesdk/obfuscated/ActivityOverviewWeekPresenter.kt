/*
 * Shows a seven-day bar chart of daily step counts that ends today. start() picks the week window,
 * which cannot begin before the account's creation day. It then takes a LiveData of summaries from
 * the repository and observes it, using the view cast to its fragment type as lifecycle owner.
 * Each emission that is not a database-loading one is turned into a chart model on ioDispatcher,
 * cached in chartModel and passed to the view. mDate and summaries persist across start() calls,
 * so the query is rebuilt only on the first start or after the day changes, and stop() detaches
 * the observers.
 */
package com.solrerio.blesdk.obfuscated

import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.enums.Status
import com.portfolio.platform.ui.view.chart.base.BarChart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActivityOverviewWeekPresenter(
    private val mView: ActivityOverviewWeekContract.View,
    private val userRepository: UserRepository,
    private val mSummariesRepository: SummariesRepository
) : ActivityOverviewWeekContract.Presenter() {
    private var summaries: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()
    private lateinit var mDate: Date
    private var chartModel: BarChart.ChartModel? = null

    /**
     * The window is the given date and the six days before it, e.g. Wednesday the 10th gives
     * Thursday the 4th through Wednesday the 10th.
     */
    private fun computeStartAndEnd(date: Date): Pair<Date, Date> {
        val end = date
        val start = DateHelper.minusDays(end, 6)
        val currentUser = userRepository.currentUser
        return if (currentUser == null) {
            Pair(start, end)
        } else {
            // The week never starts before the day the user account was created
            val createdDate = DateHelper.parseIsoToDate(currentUser.createdAt)
            Pair(if (!DateHelper.isAfterDay(start, createdDate)) createdDate else start, end)
        }
    }

    /**
     * Always emits exactly seven bar groups, oldest first, and matches summaries to days by day,
     * month and year.
     */
    private fun transferSummariesToDetailChart(date: Date, summaries: List<ActivitySummary>?): BarChart.ChartModel {
        FLogger.local.d(TAG, "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}")
        val chartModel = BarChart.ChartModel()
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = date
        calendar.add(Calendar.DATE, -6)
        var maxValue = 0
        var goalStep = 0
        (0..6).forEach { day ->
            val dateTimeZone = calendar.time.time
            // Calendar.MONTH is zero-based, so one is added to compare with the summary's month.
            val activitySummary = summaries?.firstOrNull { activitySummary -> activitySummary.day == calendar.get(Calendar.DATE) && activitySummary.month == calendar.get(Calendar.MONTH) + 1 && activitySummary.year == calendar.get(Calendar.YEAR) }
            // The last of the seven bars is the date passed in, which is flagged as today.
            val isToday = day == 6
            val barSummary: BarChart.BarGroup
            if (activitySummary != null) {
                goalStep = ActivityStepHelper.getGoal(activitySummary, GoalType.TOTAL_STEPS)
                barSummary = BarChart.BarGroup(goalStep, arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, activitySummary.steps.toInt(), RectF()))), dateTimeZone, isToday)
                maxValue = Math.max(Math.max(goalStep, activitySummary.steps.toInt()), maxValue)
            } else {
                // A day with no summary gets a zero bar but keeps the goal of the latest earlier
                // matched day, e.g. 8000 on Monday carries into an empty Tuesday, or 0 if nothing
                // has matched yet.
                barSummary = BarChart.BarGroup(goalStep, arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, 0, RectF()))), dateTimeZone,
                        isToday)
            }
            chartModel.mData.add(barSummary)
            calendar.add(Calendar.DATE, 1)
        }
        // When no day gave a positive goal or step count, the scale falls back to the last goal
        // seen.
        if (maxValue <= 0) {
            maxValue = goalStep
        }
        chartModel.mMaxValue = maxValue
        return chartModel
    }

    /**
     * Registers this presenter with the view.
     */
    fun attachView() {
        mView.setPresenter(this)
    }

    /**
     * Only logs.
     */
    fun loadData() {
        FLogger.local.d(TAG, "loadData")
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        loadData()
        coroutineScope.launch {
            // Detaching first stops repeated start() calls from stacking observers on the same
            // LiveData; the view must be an ActivityOverviewWeekFragment or the cast throws.
            summaries.removeObservers(mView as ActivityOverviewWeekFragment)
            // On a later start the same day, the existing LiveData is observed again without a new
            // query.
            if (!::mDate.isInitialized || !DateHelper.isToday(mDate)) {
                mDate = Date()
                // The current user is read from the repository on ioDispatcher.
                val (startDate, endDate) = withContext(ioDispatcher) {
                    computeStartAndEnd(mDate)
                }
                FLogger.local.d(TAG, "start - startDate=$startDate, endDate=$endDate")
                // setup the summaries live data
                summaries = mSummariesRepository.getSummaries(startDate, endDate, false)
            }
            summaries.observe(mView as ActivityOverviewWeekFragment, Observer {
                val status = it.resourceStatus
                val activitySummaries = it.component2()
                FLogger.local.d(TAG, "start - mActivitySummaries -- activitySummaries=${activitySummaries?.size}")
                // Database-loading emissions are skipped; any other status draws a chart, and null
                // data gives seven zero bars.
                if (status != Status.DATABASE_LOADING) {
                    coroutineScope.launch {
                        val chartModel =
                            withContext(ioDispatcher) {
                                // Uses whatever mDate holds when the conversion runs.
                                transferSummariesToDetailChart(mDate, activitySummaries)
                            }
                        this@ActivityOverviewWeekPresenter.chartModel = chartModel
                        mView.showWeekSummary(this@ActivityOverviewWeekPresenter.chartModel ?: BarChart.ChartModel())
                    }
                }
            })
            FLogger.local.d(TAG, "start - mDate=$mDate")
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        try {
            // Any exception, such as a failed cast, is caught and logged rather than propagated.
            summaries.removeObservers(mView as ActivityOverviewWeekFragment)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    companion object {
        private const val TAG = "ActivityOverviewWeekPresenter"
    }
}
