/*
 * Turns one day of sleep data into chart items for the view. loadData points two LiveData sources,
 * sleep summaries and sleep sessions, at the current date, and start then observes both with the
 * fragment as lifecycle owner. Each source sets its own loaded flag once it emits any status other
 * than DATABASE_LOADING. Only when both flags are set does showDetailChart build the items on
 * ioDispatcher and pass them to the view. stop removes the observers that start attached.
 */
package com.solrerio.blesdk.obfuscated

import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.enums.Status
import com.portfolio.platform.ui.view.chart.base.BarChart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class SleepOverviewDayPresenter(
    private val view: DataListContract.View2,
    private val summariesRepository: SleepSummariesRepository,
    private val sessionsRepository: SleepSessionsRepository
) : DataListContract.Presenter() {

    companion object {

    }

    /**
     * The day being shown; loadData sets it to the current time, and createChartItems matches
     * sessions and summaries against it.
     */
    private lateinit var mDate: Date
    /**
     * The two loaded flags gate chart building; loadData clears both whenever it fetches fresh
     * sources.
     */
    private var summariesLoaded: Boolean = false
    private var sessionsLoaded: Boolean = false

    private var sleepSummariesLiveData: LiveData<Resource<List<MFSleepDay>>> = MutableLiveData()

    private var sleepSessionsLiveData: LiveData<Resource<List<MFSleepSession>>> = MutableLiveData()


    /**
     * Reads sessions straight from the LiveData's latest value, so it must run only after the
     * observers have seen a non-loading emission; a null list clears the view with an empty list.
     */
    private fun showDetailChart(): Job {
        return coroutineScope.launch {
            val sessions = sleepSessionsLiveData.value?.data
            if (sessions == null) {
                view.showItems(mutableListOf())
                return@launch
            }
            val data: List<SleepDayAdapter.SleepUiData> =
                withContext(ioDispatcher) {
                    createChartItems(mDate, sessions)
                }
            FLogger.INSTANCE.local.d("SleepOverviewDayPresenter", "showDetailChart - data=$data")
            view.showItems(data)
        }
    }

    /**
     *  Builds the chart items for the sleep sessions recorded on [date].
     */
    private fun createChartItems(date: Date, sleepSessions: List<MFSleepSession>): List<SleepDayAdapter.SleepUiData> {
        val actualSleepSessions = sleepSessions.filter {
            DateHelper.isSameDayMillis(date.time, it.date)
        }

        val sleepSummary: MFSleepDay? = sleepSummariesLiveData.value?.data?.find {
            DateHelper.isSameDay(date, it.date)
        }
        val mGoalValue2 = ActivityStepHelper.getSleepGoal(sleepSummary)
        val data = mutableListOf<SleepDayAdapter.SleepUiData>()
        for (item in actualSleepSessions) {
            val chartModel = BarChart.ChartModel()
            var listBarPointGroup = arrayListOf<ArrayList<BarChart.BarPoint>>()
            val distribution = item.realSleepStateDistInMinute
            val sleepStateUpdatedAt = item.sleepStateChange
            val listBarPoint = arrayListOf<BarChart.BarPoint>()
            // This shadows the date parameter: each bar point gets the session's realStartTime,
            // not the requested day.
            val date = item.realStartTime
            val totalSleep = distribution.getTotalMinuteBySleepDistribution()
            sleepStateUpdatedAt?.forEach {
                val barPoint = BarChart.BarPoint()
                barPoint.mIndex = it.index.toInt()
                barPoint.mValue = date
                barPoint.mTotal = totalSleep
                // Any state other than 0, 1 or 2 leaves the point's state as the BarPoint default.
                when (it.state) {
                    0 -> {
                        barPoint.mState = BarChart.State.LOWEST
                    }
                    1 -> {
                        barPoint.mState = BarChart.State.DEFAULT
                    }
                    2 -> {
                        barPoint.mState = BarChart.State.HIGHEST
                    }
                }
                listBarPoint.add(barPoint)
            }
            listBarPointGroup.add(listBarPoint)
            // With no state changes, the empty list added above is replaced by a single
            // placeholder point at index -1, so the chart still gets one group to draw.
            if (listBarPoint.isEmpty()) {
                listBarPointGroup = arrayListOf(arrayListOf(BarChart.BarPoint(-1, BarChart.State.DEFAULT, 0, 0, RectF())))
            }
            chartModel.mData.add(BarChart.BarGroup(mGoalValue2, listBarPointGroup, -1L, false))
            // The chart's maximum and goal both use mGoalValue2, the goal taken from the day's
            // summary.
            chartModel.mMaxValue = mGoalValue2
            chartModel.mGoal = mGoalValue2
            val awakeMinute = distribution.awake
            val lightSleepMinute = distribution.light
            val deepSleepMinute = distribution.deep
            if (totalSleep > 0) {
                val awakePercent = awakeMinute / totalSleep.toFloat()
                val lightPercent = lightSleepMinute / totalSleep.toFloat()
                // Deep is the remainder rather than its own ratio. For example, with totalSleep
                // 400, awake 40 and light 200, awake is 0.1, light is 0.5 and deep is 0.4.
                val deepPercent = 1 - (awakePercent + lightPercent)

                data.add(
                    SleepDayAdapter.SleepUiData(
                        chartModel,
                        awakePercent,
                        lightPercent,
                        deepPercent,
                        awakeMinute,
                        lightSleepMinute,
                        deepSleepMinute,
                        item.timezoneOffset
                    )
                )
            }
        }
        return data
    }

    fun bindView() {
        view.setPresenter(this)
    }

    /**
     * loadData runs first so the observers attach to the current LiveData instances. The view must
     * be a SleepOverviewDayFragment, because the cast makes it the lifecycle owner; after the
     * cast, the second observe uses view directly.
     */
    override fun start() {
        FLogger.INSTANCE.local.d("SleepOverviewDayPresenter", "start")
        loadData()
        sleepSummariesLiveData.observe(view as SleepOverviewDayFragment, Observer { resource ->
            val status = resource.resourceStatus
            val sleepSummaries = resource.data
            FLogger.INSTANCE.local.d(
                "SleepOverviewDayPresenter",
                "start - mSleepSummaries -- sleepSummaries=${sleepSummaries?.size}, status=$status"
            )
            // Should not process the loading result
            if (status == Status.DATABASE_LOADING) {
            } else {
                summariesLoaded = true
                // The chart is built again on every later non-loading emission from either source
                // once both have reported, not just the first time.
                if (summariesLoaded && sessionsLoaded) {
                    showDetailChart()
                }
            }
        })
        sleepSessionsLiveData.observe(view, Observer { resource ->
            val status = resource.resourceStatus
            val sleepSessions = resource.data
            FLogger.INSTANCE.local.d(
                "SleepOverviewDayPresenter",
                "start - mSleepSessions -- sleepSessions=${sleepSessions?.size}, status=$status\""
            )
            // Should not process the loading result
            if (status == Status.DATABASE_LOADING) {
            } else {
                sessionsLoaded = true
                if (summariesLoaded && sessionsLoaded) {
                    showDetailChart()
                }
            }
        })
    }

    /**
     * Only the current LiveData instances lose their observers. A failed cast or removal is logged
     * rather than thrown.
     */
    override fun stop() {
        FLogger.INSTANCE.local.d("SleepOverviewDayPresenter", "stop")
        try {
            sleepSummariesLiveData.removeObservers(view as SleepOverviewDayFragment)
            sleepSessionsLiveData.removeObservers(view)
        } catch (e: Exception) {
            FLogger.INSTANCE.local.d("SleepOverviewDayPresenter", "stop - e=$e")
        }
    }

    fun loadData() {
        // If the date is already set and is still today, the existing sources and loaded flags are
        // kept, so calling start again reuses them.
        if (::mDate.isInitialized && DateHelper.isToday(mDate)) {
            FLogger.INSTANCE.local.d(
                "SleepOverviewDayPresenter",
                "loadData - mDate=$mDate"
            )
            return
        }
        summariesLoaded = false
        sessionsLoaded = false
        mDate = Date()
        FLogger.INSTANCE.local.d("SleepOverviewDayPresenter", "loadData - mDate=$mDate")
        // Both queries use mDate as both start and end, asking for a single-day range.
        sleepSummariesLiveData = summariesRepository.getSleepSummaries(mDate, mDate, false)
        sleepSessionsLiveData = sessionsRepository.getSleepSessionList(mDate, mDate, false)
    }
}
