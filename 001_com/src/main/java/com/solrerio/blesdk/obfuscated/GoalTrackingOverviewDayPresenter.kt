/*
 * Presents one day of goal tracking by loading the day's summary and sample list from the
 * repository as LiveData and drawing a bar chart once both have loaded. loadData picks the date
 * and replaces both LiveData fields, so start calls it before attaching observers. Each observer
 * ignores DATABASE_LOADING emissions, sets its own loaded flag and draws the chart only when both
 * flags are set. stop detaches both observers.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.enums.Status
import com.portfolio.platform.ui.view.chart.base.BarChart
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoalTrackingOverviewDayPresenter(
    private val view: DetailContract.View,
    private val mSharedPreferencesManager: SharedPreferencesManager,
    private val mGoalTrackingRepository: GoalTrackingRepository
) : DetailContract.Presenter() {

    /**
     * Only the observers set these flags to true, and loadData resets them when it moves to a new
     * date, so whichever stream finishes first waits for the other.
     */
    private var summaryLoaded = false
    private var dataLoaded = false
    /**
     * These stay empty placeholders until loadData swaps in repository LiveData, and a null value
     * reaches the mapper as null data.
     */
    private var summaryLiveData: LiveData<Resource<GoalTrackingSummary>> = MutableLiveData()
    private var goalTrackingDataLiveData: LiveData<Resource<List<GoalTrackingData>>> = MutableLiveData()
    /**
     * Only loadData sets this, and showDetailChart reads it, so a chart can only be drawn after
     * loadData has run.
     */
    private lateinit var mDate: Date

    /**
     * Maps the day's samples to chart entries on ioDispatcher, then shows them on the view with a
     * Y maximum of at least a sixteenth of the goal.
     */
    private fun showDetailChart(): Job {
        return coroutineScope.launch {
            val (detailChartData, maxValue) = withContext(ioDispatcher) {
                val data = goalTrackingDataLiveData.value?.data
                DetailChartMapper.INSTANCE.transferGoalTrackingSamplesToDetailChart(mDate, data)
            }
            FLogger.local.d("GoalTrackingOverviewDayPresenter", "showDetailChart - data=$detailChartData")
            val maxDetailValue =
                withContext(ioDispatcher) {
                    // Picks the entry whose first bar-point list has the largest sum and returns
                    // that sum. For example, entries summing 3 and 5 give 5, and an empty list
                    // gives null, which becomes 0 below.
                    detailChartData.maxByOrNull { data ->
                        data.mListOfBarPoints[0].sumOf { it.mValue.toInt() }
                    }?.mListOfBarPoints?.get(0)?.sumOf { it.mValue.toInt() }
                }
            // The day's goal target; the chart's minimum is a sixteenth of it
            val goal = summaryLiveData.value?.data?.goalTarget ?: 8
            // Integer division, so with a goalTarget of 32, goal is 32 and oneHourGoal is 2. With
            // no summary, goal is 8 and oneHourGoal is 0.
            val oneHourGoal = goal / 16
            view.showDetail(
                BarChart.ChartModel(
                    maxOf(maxDetailValue ?: 0, oneHourGoal),
                    goal,
                    detailChartData
                ),
                maxValue
            )
        }
    }

    fun registerPresenter() {
        view.setPresenter(this)
    }

    fun loadData() {
        // Reloads when no date is set yet or the stored date is no longer today, so a view kept
        // open past midnight moves to the new day. Otherwise it keeps the existing LiveData and
        // flags.
        if (!::mDate.isInitialized || !DateHelper.isToday(mDate)) {
            summaryLoaded = false
            dataLoaded = false
            mDate = Date()
            FLogger.local.d("GoalTrackingOverviewDayPresenter", "loadData - mDate=$mDate")
            summaryLiveData = mGoalTrackingRepository.getSummary(mDate)
            // The same date is passed as start and end, so the list covers just that one day.
            goalTrackingDataLiveData = mGoalTrackingRepository.getGoalTrackingDataList(mDate, mDate, true)
        } else {
            FLogger.local.d("GoalTrackingOverviewDayPresenter", "loadData - mDate=$mDate")
        }
    }

    override fun start() {
        FLogger.local.d("GoalTrackingOverviewDayPresenter", "start")
        loadData()
        // The observers must be attached after loadData because loadData may have replaced these
        // LiveData objects.
        summaryLiveData.observe(view as GoalTrackingOverviewDayFragment, Observer { summary ->
            FLogger.local.d("GoalTrackingOverviewDayPresenter", "start - mGoalTrackingSummary -- summary=$summary")
            if (summary?.status == Status.DATABASE_LOADING) {
                return@Observer
            }
            summaryLoaded = true
            if (summaryLoaded && dataLoaded) {
                showDetailChart()
            }
            // The enabled state is read again from preferences on every non-loading emission.
            view.setEnabled(!mSharedPreferencesManager.isGoalTrackingDisabled())
        })
        goalTrackingDataLiveData.observe(view as LifecycleOwner, Observer { resources: Resource<List<GoalTrackingData>> ->
            val goalTrackingData = resources.resourceStatus
            val goalTrackingSamples = resources.component2()
            FLogger.local.d("GoalTrackingOverviewDayPresenter", "start - mGoalTrackingData -- goalTrackingSamples=${goalTrackingSamples?.size}")
            if (goalTrackingData == Status.DATABASE_LOADING) {
                return@Observer
            }
            dataLoaded = true
            if (summaryLoaded && dataLoaded) {
                showDetailChart()
            }
            view.setEnabled(!mSharedPreferencesManager.isGoalTrackingDisabled())
        })
        // This sets the enabled state before either stream emits.
        view.setEnabled(!mSharedPreferencesManager.isGoalTrackingDisabled())
    }

    override fun stop() {
        FLogger.local.d("GoalTrackingOverviewDayPresenter", "stop")
        // A failing cast or removal is logged and swallowed, so stop returns without throwing.
        try {
            goalTrackingDataLiveData.removeObservers(view as GoalTrackingOverviewDayFragment)
            summaryLiveData.removeObservers(view as LifecycleOwner)
        } catch (e: Exception) {
            FLogger.local.d("GoalTrackingOverviewDayPresenter", "stop - e=$e")
        }
    }

    companion object
}
