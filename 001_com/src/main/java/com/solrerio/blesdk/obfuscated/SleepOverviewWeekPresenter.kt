/*
 * Builds a seven-day sleep bar chart for the view. start() refetches only when no date is set yet
 * or the stored date is no longer today: it computes the date window on the IO dispatcher, gets a
 * LiveData of daily summaries from the repository, and observes it with the view, cast to
 * SleepOverviewWeekFragment, as lifecycle owner. Each emission not in DATABASE_LOADING is turned
 * into a chart model off the main thread and passed to showWeekDetails. mDate is shared by the
 * fetch window and the chart, and stop() removes the observers.
 */
package com.solrerio.blesdk.obfuscated

import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.enums.Status
import com.portfolio.platform.ui.view.chart.base.BarChart
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SleepOverviewWeekPresenter constructor(
    private val view: SleepWeekContract.View2,
    private val userRepository: UserRepository,
    private val sleepSummariesRepository: SleepSummariesRepository
) : SleepWeekContract.Presenter() {

    /**
     * Set only in start() before anything reads it; the observer callback relies on it being
     * initialized.
     */
    private lateinit var mDate: Date
    private var chartData: BarChart.ChartModel = BarChart.ChartModel()
    /**
     * Holds an empty MutableLiveData until start() replaces it, so stop() before any fetch still
     * has a LiveData to call.
     */
    private var sleepSummariesLiveData: LiveData<Resource<List<MFSleepDay>>> = MutableLiveData()

    // The week ends at the given date; its start is clamped to the user's creation date
    private fun calculateStartAndEnd(date: Date): Pair<Date, Date> {
        // For a date D the fetch window is D-6 through D, seven days inclusive; if the user was
        // created on D-2, the start moves to D-2.
        var startDate = DateHelper.minusDays(date, 6)
        val currentUser = userRepository.currentUser
        if (currentUser != null) {
            val createdDate = DateHelper.parseIsoToDate(currentUser.createdAt)
            // isAfterDay false means the computed start falls on or before the creation day.
            if (!DateHelper.isAfterDay(startDate, createdDate)) {
                startDate = createdDate
            }
        }
        return Pair(startDate, date)
    }

    private fun transferSummariesToDetailChart(
        date: Date,
        summaries: List<MFSleepDay>?
    ): BarChart.ChartModel {
        FLogger.local.d(
            TAG,
            "transferSummariesToDetailChart - date=$date, summaries=${summaries?.size}"
        )
        val result = BarChart.ChartModel()
        val calendar = Calendar.getInstance(Locale.US)
        calendar.time = date
        // The chart always spans D-6 to D, regardless of the clamped fetch window, so it always
        // has seven groups.
        calendar.add(Calendar.DATE, -6)
        var highestValue = 0
        var goalValue = 0
        for (i in 0..6) {
            val offsetDate = calendar.time
            val startTimeInMillis = offsetDate.time
            val next =
                summaries?.firstOrNull { DateHelper.isSameDay(it.date, calendar.time) }
            if (next != null) {
                // goalValue carries forward, so a day without a summary reuses the last goal seen,
                // or 0 before any.
                goalValue = ActivityStepHelper.getSleepGoal(next)
                val sleepMinutes = next.sleepMinutes
                // Taking the goal into the maximum keeps the goal line inside the chart as well as
                // the bars.
                highestValue = maxOf(highestValue, sleepMinutes, goalValue)
                result.mData.add(
                    BarChart.BarGroup(
                        goalValue,
                        arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, sleepMinutes, RectF()))),
                        startTimeInMillis,
                        i == 6
                    )
                )
            } else {
                result.mData.add(
                    BarChart.BarGroup(
                        goalValue,
                        arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, 0, RectF()))),
                        startTimeInMillis,
                        i == 6
                    )
                )
            }
            calendar.add(Calendar.DATE, 1)
        }
        // With no summaries at all, highestValue stays 0 and yMax becomes 480.
        var yMax = highestValue
        if (highestValue <= 0) {
            // Fall back to the goal, else to 8 hours
            yMax = if (goalValue > 0) {
                goalValue
            } else {
                480
            }
        }
        result.mMaxValue = yMax
        return result
    }

    fun setPresenter() = view.setPresenter(this)

    fun loadData() {
        FLogger.local.d(TAG, "loadData")
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            loadData()
            // A fetch already made earlier on the same day is reused rather than refetched.
            val needUpdate = if (::mDate.isInitialized) {
                !DateHelper.isToday(mDate)
            } else {
                true
            }
            if (needUpdate) {
                mDate = Date()
                FLogger.local.d(TAG, "start - mDate=$mDate")
                val startAndEnd = withContext(ioDispatcher) {
                    calculateStartAndEnd(mDate)
                }
                FLogger.local.d(
                    TAG,
                    "start - startDate=${startAndEnd.first}, endDate=${startAndEnd.second}"
                )
                val (startDate, endDate) = startAndEnd
                FLogger.local.d(TAG, "start - startDate=$startDate, endDate=$endDate")
                sleepSummariesLiveData =
                    sleepSummariesRepository.getSleepSummaries(startDate, endDate, false)
            }
            sleepSummariesLiveData.observe(view as SleepOverviewWeekFragment, Observer { resourceValue ->
                val status = resourceValue.resourceStatus
                // component2() is the list of days held by the Resource.
                val data = resourceValue.component2()
                FLogger.local.d(
                    TAG,
                    "start - mSleepSummaries -- sleepSummaries=${data?.size}"
                )
                // The chart is built from sleepSummariesLiveData.value rather than from
                // resourceValue, so it reads whatever the current LiveData holds.
                if (status != Status.DATABASE_LOADING) {
                    coroutineScope.launch {
                        chartData = withContext(ioDispatcher) {
                            transferSummariesToDetailChart(mDate, sleepSummariesLiveData.value?.data)
                        }
                        view.showWeekDetails(chartData)
                    }
                }
            })
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        try {
            // If the view is not a SleepOverviewWeekFragment, the cast throws, and the catch only
            // logs it.
            sleepSummariesLiveData.removeObservers(view as SleepOverviewWeekFragment)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    companion object {
        private const val TAG = "SleepOverviewWeekPresenter"
    }
}
