/*
 * Builds a seven-day calories bar chart for a week view. start() anchors the week on today,
 * derives a date range, gets summaries LiveData from the summaries repository and observes it with
 * the view as lifecycle owner. Each emission whose status is not DATABASE_LOADING becomes a
 * BarChart.ChartModel via buildChart on ioDispatcher, which is passed to view.showWeekDetails.
 * mDate, chartData and activitySummaries are shared between start() and its observer, and every
 * start() adds an observer that only stop() removes.
 */
package com.solrerio.blesdk.obfuscated

import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

class CaloriesOverviewWeekPresenter constructor(
    private val view: CaloriesWeekContract.View,
    private val userRepository: UserRepository,
    private val mSummariesRepository: SummariesRepository
) : CaloriesWeekContract.Presenter() {
    /**
     * Anchor (last) day of the week. It is set in start() and read later by the observer when it
     * builds the chart.
     */
    private lateinit var mDate: Date
    private var chartData: BarChart.ChartModel? = null
    /**
     * Starts as an empty MutableLiveData, so stop() called before start() still has an object to
     * remove observers from.
     */
    private var activitySummaries: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()

    // The range covers the six days before the given date, but never starts before the user was created.
    private fun calculateStartAndEnd(date: Date): Pair<Date, Date> {
        var startWeekDate = DateHelper.minusDays(date, 6)
        val user = userRepository.getCurrentUser()
        if (user != null) {
            val createdDate = DateHelper.parseIsoToDate(user.createdAt)
            val isBeforeDay = DateHelper.isAfterDay(startWeekDate, createdDate)
            if (!isBeforeDay) {
                startWeekDate = createdDate
            }
        }
        return Pair(startWeekDate, date)
    }

    /**
     * Emits exactly seven bar groups, from date minus six days up to date. Each day is matched to
     * the summary with the same calendar day, month and year.
     */
    private fun buildChart(date: Date, list: List<ActivitySummary>?): BarChart.ChartModel {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "transferSummariesToDetailChart - date=$date, summaries=${list?.size}")
        val detailChart = BarChart.ChartModel()
        var maxValue = 0
        var currentCalendar = Calendar.getInstance(Locale.US)
        currentCalendar.setTime(date)
        var goalValue = 0
        // Rewinds six days so the seventh pass of the loop lands on the anchor date itself.
        currentCalendar.add(Calendar.DAY_OF_MONTH, -6)
        for (i in 0..6) {
            val date = currentCalendar.getTime()
            val startWeekTime = date.time
            // Calendar.MONTH is zero-based, so it gets +1 to match the summary's month. For
            // example, March is Calendar month 2 and summary month 3.
            val currentDate: ActivitySummary? =
                list?.firstOrNull { it ->
                    it.day == currentCalendar.get(Calendar.DAY_OF_MONTH)
                            && it.month == currentCalendar.get(Calendar.MONTH) + 1 && it.year == currentCalendar.get(
                        Calendar.YEAR
                    )
                }
            var value = 0
            if (currentDate != null) {
                // goalValue lives outside the loop, so a day with no summary reuses the last
                // matched goal. If day 2 had goal 400 and day 3 has no data, day 3 shows goal 400
                // with value 0.
                goalValue =
                    ActivityStepHelper.getGoal(currentDate, GoalType.CALORIES)
                value = currentDate.calories.toInt()
                maxValue = maxOf(maxOf(goalValue, value), maxValue)
            }
            // Only the final group (i == 6, the anchor day) gets a true flag.
            detailChart.mData.add(
                BarChart.BarGroup(
                    goalValue,
                    arrayListOf(
                        arrayListOf(
                            BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, value, RectF())
                        )
                    ),
                    startWeekTime,
                    i == 6
                )
            )
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // If no matched day had a positive goal or calorie value, the scale falls back to the last
        // goal, which may still be 0.
        if (maxValue <= 0) {
            maxValue = goalValue
        }
        detailChart.mMaxValue = maxValue
        return detailChart
    }

    fun attach() {
        view.setPresenter(this)
    }

    fun loadData() {
        FLogger.INSTANCE.getLocal().d(TAG, "loadData")
    }

    override fun start() {
        FLogger.INSTANCE.getLocal().d(TAG, "start")
        coroutineScope.launch {
            loadData()
            // The range and LiveData are rebuilt only on first start or when the stored anchor is
            // no longer today. Otherwise the existing LiveData is observed again.
            if (!::mDate.isInitialized || !DateHelper.isToday(mDate)) {
                mDate = Date()
                val (startDate, endDate) = withContext(ioDispatcher) {
                    calculateStartAndEnd(mDate)
                }
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "start - startDate=$startDate, endDate=$endDate")
                activitySummaries = mSummariesRepository.getSummaries(startDate, endDate, false)
            }
            activitySummaries.observe(
                (view as CaloriesWeekFragment)
            ) { resource ->
                val status = resource.status
                val list = resource.data
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "start - mActivitySummaries -- activitySummaries=${list?.size}")
                // Emissions still loading from the database are skipped, so the chart is drawn
                // only from later states.
                if (status != Status.DATABASE_LOADING) {
                    coroutineScope.launch {
                        val chart = withContext(ioDispatcher) {
                            buildChart(mDate, list)
                        }
                        chartData = chart
                        view.showWeekDetails(chartData ?: BarChart.ChartModel())
                    }

                }
            }
            FLogger.INSTANCE.getLocal().d(TAG, "start - mDate=$mDate")
        }
    }

    override fun stop() {
        FLogger.INSTANCE.getLocal().d(TAG, "stop")
        try {
            // Any exception from removing observers is only logged, so stop() never throws.
            activitySummaries.removeObservers(view as CaloriesWeekFragment)
        } catch (e: Exception) {
            FLogger.INSTANCE.getLocal().d(TAG, "stop - e=$e")
        }
    }

    companion object {
        private const val TAG = "CaloriesOverviewWeekPresenter"
    }
}
