/*
 * Drives a one-day calories overview: it loads today's activity summaries, activity samples and
 * workout sessions as LiveData from three repositories and pushes chart and workout data to the
 * view. The view is attached first. start() then reloads if the day changed and observes all three
 * streams, and stop() removes those observers. Two ready flags hold back the chart until both
 * summaries and samples have left the database-loading state, while workout sessions are shown on
 * their own. Chart mapping and the maximum and goal lookups run on the IO dispatcher inside the
 * presenter's coroutine scope.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.WorkoutSessionRepository
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.enums.Status
import com.portfolio.platform.ui.view.chart.base.BarChart
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaloriesOverviewDayPresenter(
    private val mView: WorkoutSessionContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository
) : WorkoutSessionContract.Presenter() {
    /**
     * Set once the summaries stream emits a non-loading status, and cleared together with
     * samplesReady whenever loadData fetches a new day.
     */
    private var summariesReady = false
    private var samplesReady = false
    /**
     * The day being shown. It is assigned only in loadData, so start must run before anything
     * reads it.
     */
    private lateinit var mDate: Date
    /**
     * Empty placeholder until loadData swaps in the repository's LiveData. Observers attach to
     * whichever instance is current when start runs.
     */
    private var summariesData: LiveData<Resource<List<ActivitySummary>>> =
        MutableLiveData()
    private var samplesData: LiveData<Resource<List<ActivitySample>>> =
        MutableLiveData()
    private var workoutSessionsData: LiveData<Resource<List<WorkoutSession>>> =
        MutableLiveData()

    companion object {
        private const val TAG = "CaloriesOverviewDayPresenter"
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    // Builds the detail chart once both summaries and samples have finished loading.
    private fun showDetailChart() {
        coroutineScope.launch {
            val data =
                withContext(ioDispatcher) {
                    val values = samplesData.value?.data
                    return@withContext DetailChartMapper.INSTANCE.transferActivitySamplesToDetailChart(mDate, values, 2)
                }
            // Total of the first bar-point series of the highest bar
            var maxValue =
                withContext(ioDispatcher) {
                    // Picks the bar whose first point series has the largest integer sum, then
                    // computes that sum again. Bars summing to 40, 90 and 25 give 90, and no bars
                    // give null.
                    return@withContext data.first?.maxByOrNull { it ->
                        it.mListOfBarPoints[0].map { it.mValue.toInt() }.sum()
                    }?.mListOfBarPoints?.get(0)?.map { it.mValue.toInt() }?.sum()
                }
            // With no mapped samples the maximum stays 0, so the chart scale falls back to the
            // goal.
            if (maxValue == null) {
                maxValue = 0
            }
            var goalValue =
                withContext(ioDispatcher) {
                    // Finds the summary for mDate. If none matches, null is handed to the goal
                    // helper.
                    return@withContext summariesData.value?.data?.firstOrNull {
                        DateHelper.isSameDay(it.getDate(), mDate)
                    }
                }.let {
                    return@let ActivityStepHelper.getGoal(it, GoalType.CALORIES)
                }
            // The chart ceiling is at least a sixteenth of the goal. A goal of 2400 and a highest
            // bar of 90 give a ceiling of 150, while a bar of 300 raises it to 300.
            val model =
                BarChart.ChartModel(
                    maxOf(maxValue, goalValue / 16),
                    goalValue,
                    data.first
                )
            mView.showDetails(model, data.second)
        }
    }

    fun loadData() {
        // Returns early while the day is still today, so repeated starts reuse the existing
        // streams and ready flags instead of fetching again.
        if (::mDate.isInitialized &&
            DateHelper.isToday(
                mDate
            )
        ) {
            FLogger.INSTANCE.getLocal().d(TAG, "loadData - mDate=$mDate")
            return
        }
        // Flags are cleared before the new streams are assigned, so the chart waits for both fresh
        // results.
        summariesReady = false
        samplesReady = false
        mDate = Date()
        FLogger.INSTANCE.getLocal().d(TAG, "loadData - mDate=$mDate")
        // Each query covers the single day from mDate to mDate.
        summariesData = mSummariesRepository.getSummaries(mDate, mDate, false)
        samplesData = mActivitiesRepository.getActivityList(mDate, mDate, true)
        workoutSessionsData = mWorkoutSessionRepository.getWorkoutSessions(mDate, mDate, true)
    }

    override fun start() {
        FLogger.INSTANCE.getLocal().d(TAG, "start")
        // Must come before observe, because loadData may replace the LiveData instances.
        loadData()
        summariesData.observe(
            mView as CaloriesOverviewDayFragment,
            Observer<Resource<List<ActivitySummary>>> {
                val status = it.status
                val activitySummaries = it.data
                FLogger.INSTANCE.getLocal().d(
                    TAG,
                    "start - mActivitySummaries -- activitySummaries=${activitySummaries?.size}, status=$status"
                )
                // Only database-loading emissions are skipped. Once both flags are set, every
                // later non-loading emission from either stream rebuilds the chart.
                if (status != Status.DATABASE_LOADING) {
                    summariesReady = true
                    if (summariesReady && samplesReady) {
                        showDetailChart()
                    }
                }
            }
        )
        samplesData.observe(
            mView as LifecycleOwner,
            Observer<Resource<List<ActivitySample>>> {
                val status = it.status
                val activitySamples = it.data
                FLogger.INSTANCE.getLocal().d(
                    TAG,
                    "start - mActivitySamples -- activitySamples=${activitySamples?.size}, status=$status"
                )
                if (status != Status.DATABASE_LOADING) {
                    samplesReady = true
                    if (summariesReady && samplesReady) {
                        showDetailChart()
                    }
                }
            }
        )
        workoutSessionsData.observe(
            mView as LifecycleOwner,
            Observer<Resource<List<WorkoutSession>>> {
                val status = it.status
                val workoutSessions = it.data
                FLogger.INSTANCE.getLocal().d(
                    TAG,
                    "start - mWorkoutSessions -- workoutSessions=${workoutSessions?.size}, status=$status"
                )
                if (status != Status.DATABASE_LOADING) {
                    // A null or empty list hides workout sessions by passing false with a new
                    // empty list.
                    if (workoutSessions?.isNotEmpty() == true) {
                        mView.showWorkoutSessions(true, workoutSessions)
                    } else {
                        mView.showWorkoutSessions(false, ArrayList())
                    }
                }
            }
        )
    }

    override fun stop() {
        FLogger.INSTANCE.getLocal().d(TAG, "stop")
        // Cast and removal failures are caught and logged rather than passed to the caller.
        try {
            samplesData.removeObservers(mView as CaloriesOverviewDayFragment)
            summariesData.removeObservers(mView as LifecycleOwner)
            workoutSessionsData.removeObservers(mView as LifecycleOwner)
        } catch (e: Exception) {
            FLogger.INSTANCE.getLocal().d(TAG, "stop - e=$e")
        }
    }
}
