/*
 * Shows the user's active time for the last seven days as a bar chart. start runs on
 * coroutineScope: when no date is set or the stored date is not today, it resets mDate to now,
 * works out the week's range on ioDispatcher and asks the repository for summaries as LiveData. It
 * then observes that LiveData with the view, cast to ActiveTimeOverviewWeekFragment, as lifecycle
 * owner. Each emission that is not DATABASE_LOADING is turned into a chart model on ioDispatcher
 * and handed to the view. stop removes those observers.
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

class ActiveTimeOverviewWeekPresenter constructor(
    private val mView: ActiveTimeWeekContract.WeekView,
    private val userRepository: UserRepository,
    private val mSummariesRepository: SummariesRepository
) : ActiveTimeWeekContract.WeekPresenter() {

    /**
     * Starts as an empty MutableLiveData so stop can call removeObservers even before start has
     * replaced it.
     */
    private var activitySummaries: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()
    private var chartModel: BarChart.ChartModel? = null
    private lateinit var mDate: Date

    override fun start() {
        coroutineScope.launch {
            FLogger.INSTANCE.local.d(TAG, "start")
            loadData()
            // When mDate is already today, the existing LiveData is observed again without a new
            // query.
            if (!this@ActiveTimeOverviewWeekPresenter::mDate.isInitialized || !DateHelper.isToday(mDate)) {
                mDate = Date()
                val (startDate, endDate) = withContext(ioDispatcher) {
                    getStartAndEnd(mDate)
                }
                FLogger.INSTANCE.local.d(TAG, "start - startDate=$startDate, endDate=$endDate")
                activitySummaries = mSummariesRepository.getSummaries(startDate, endDate, false)
            }
            this@ActiveTimeOverviewWeekPresenter.activitySummaries.observe(
                this@ActiveTimeOverviewWeekPresenter.mView as ActiveTimeOverviewWeekFragment,
                Observer { resource ->
                    val status = resource.resourceStatus
                    val activitySummaries = resource.data
                    FLogger.INSTANCE.local.d(TAG, "start - mActivitySummaries -- activitySummaries=${activitySummaries?.size}")
                    // Only DATABASE_LOADING is skipped, so any other status still draws a chart;
                    // null data gives seven zero-height bars.
                    if (status != Status.DATABASE_LOADING) {
                        coroutineScope.launch {
                            chartModel = withContext(ioDispatcher) {
                                transferSummariesToDetailChart(mDate, activitySummaries)
                            }
                            // An empty ChartModel is the fallback if chartModel is null.
                            mView.showWeekDetails(chartModel ?: BarChart.ChartModel())
                        }
                    }
                })
            FLogger.INSTANCE.local.d(TAG, "start - mDate=$mDate")
        }
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(TAG, "stop")
        try {
            // Any exception here, including a failed cast of the view, is logged and swallowed.
            activitySummaries.removeObservers(mView as ActiveTimeOverviewWeekFragment)
        } catch (e: Exception) {
            FLogger.INSTANCE.local.d(TAG, "stop - e=$e")
        }
    }

    /**
     * Example: for a current date of the 10th, the start is the 4th; if the user was created on
     * the 6th, isAfterDay(4th, 6th) is false, so the start becomes the 6th.
     */
    private fun getStartAndEnd(currentDate: Date): Pair<Date, Date> {
        var startWeekDate: Date = DateHelper.minusDays(currentDate, 6)
        // Clamp the week's start to the user's creation date
        userRepository.getCurrentUser()?.let {
            val createdAt = DateHelper.parseIsoToDate(it.createdAt)
            if (!DateHelper.isAfterDay(startWeekDate, createdAt)) {
                startWeekDate = createdAt
            }
        }
        return Pair(startWeekDate, currentDate)
    }

    private fun transferSummariesToDetailChart(
        currentDate: Date,
        summaries: List<ActivitySummary>?
    ): BarChart.ChartModel {
        FLogger.INSTANCE.local.d(TAG, "transferSummariesToDetailChart - date=$currentDate, summaries=${summaries?.size}")
        val chartModel = BarChart.ChartModel()
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = currentDate
        // The chart always has seven groups, oldest first and ending on currentDate, even when the
        // fetched range was clamped to fewer days.
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        var goal = 0
        var maxValue = 0
        for (i in 0..6) {
            val date = calendar.time
            val ticksStart = date.time
            // Calendar.MONTH is zero-based, so one is added to match the month stored in the
            // summary.
            val activitySummary = summaries?.firstOrNull { it.day == calendar.get(Calendar.DAY_OF_MONTH) && it.month == calendar.get(Calendar.MONTH) + 1 && it.year == calendar.get(Calendar.YEAR) }
            if (activitySummary != null) {
                // goal is carried into later days that have no summary; days before the first
                // summary get a goal of 0.
                goal = ActivityStepHelper.getGoal(activitySummary, GoalType.ACTIVE_TIME)
                val activeTimeGoal = activitySummary.activeTime
                maxValue = Math.max(Math.max(goal, activeTimeGoal), maxValue)
                // Only the last group (i == 6), the current date, gets true for its final flag.
                chartModel.mData.add(BarChart.BarGroup(goal, arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, activeTimeGoal, RectF()))), ticksStart, i == 6))
            } else {
                chartModel.mData.add(BarChart.BarGroup(goal, arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, 0, RectF()))), ticksStart, i == 6))
            }
            calendar.add(Calendar.DATE, 1)
        }
        // Example: if every goal and active time is 0, maxValue stays 0 and the last goal found is
        // used as the chart maximum.
        chartModel.mMaxValue = if (maxValue > 0) maxValue else goal
        return chartModel
    }

    fun setupView() {
        mView.setPresenter(this)
    }

    /**
     * Only logs; start calls it before loading.
     */
    fun loadData() {
        FLogger.INSTANCE.local.d(TAG, "loadData")
    }

    companion object {
        const val TAG = "ActiveTimeOverviewWeekPresenter"
    }
}
