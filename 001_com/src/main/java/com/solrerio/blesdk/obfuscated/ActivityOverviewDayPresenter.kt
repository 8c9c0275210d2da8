/*
 * Drives a one-day activity overview: it fetches today's summaries, activity samples and workout
 * sessions as LiveData and observes them with the view's fragment as lifecycle owner. start calls
 * loadData before attaching observers, so the LiveData fields must be set first, and stop detaches
 * them again. Once both summaries and samples have left DATABASE_LOADING, showDetailChart builds
 * bar chart data off the main thread and passes it to the view. Workout sessions reach the view on
 * their own, without waiting for the other two sources.
 */
package com.solrerio.blesdk.obfuscated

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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityOverviewDayPresenter(
    private val mView: OverviewDayContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository
) : OverviewDayContract.Presenter() {
    /**
     * These two flags gate showDetailChart, so the chart is drawn only after both sources have
     * reported a non-loading status.
     */
    private var summariesLoaded: Boolean = false
    private var samplesLoaded: Boolean = false
    private var activitySummaries: LiveData<Resource<List<ActivitySummary>>> = MutableLiveData()
    private var activitySamples: LiveData<Resource<List<ActivitySample>>> = MutableLiveData()
    private var workoutSessions: LiveData<Resource<List<WorkoutSession>>> = MutableLiveData()
    /**
     * Set on the first loadData call; it is read by showDetailChart, so loadData must run before
     * any chart is built.
     */
    private lateinit var mDate: Date

    fun bindView() {
        mView.setPresenter(this)
    }

    fun loadData() {
        FLogger.local.d(TAG, "loadData")
        // Manage current date
        if (!::mDate.isInitialized || !DateHelper.isToday(mDate)) {
            // Reached on the first call or when the stored date is no longer today: the flags are
            // cleared and fresh LiveData replaces the old. On the same day the existing LiveData
            // is kept, so a later start re-observes the same sources.
            summariesLoaded = false
            samplesLoaded = false
            mDate = Date()
            // Passing mDate as both start and end asks for a single-day range.
            activitySummaries = mSummariesRepository.getSummaries(mDate, mDate, false)
            activitySamples = mActivitiesRepository.getActivityList(mDate, mDate, true)
            workoutSessions = mWorkoutSessionRepository.getWorkoutSessions(mDate, mDate, true)
        }

        FLogger.local.d(TAG, "loadData - mDate=$mDate")
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        loadData()
        // The view doubles as the LifecycleOwner, so it must be an OverviewDayFragment for this
        // cast to succeed.
        activitySummaries.observe(
            mView as OverviewDayFragment,
            Observer {
                val status = it.resourceStatus
                val activitySummaries = it.component2()
                FLogger.local
                    .d(TAG, "start - mActivitySummaries -- activitySummaries=${activitySummaries?.size}, status=$status")
                // Any status other than DATABASE_LOADING counts as loaded, and every later
                // non-loading emission redraws the chart.
                if (status != Status.DATABASE_LOADING) {
                    summariesLoaded = true
                    if (summariesLoaded && samplesLoaded) {
                        showDetailChart()
                    }
                }
            })
        activitySamples.observe(
            mView as OverviewDayFragment,
            Observer {
                val status = it.resourceStatus
                val activitySamples = it.component2()

                FLogger.local
                    .d(TAG, "start - mActivitySamples -- activitySamples=${activitySamples?.size}, status=$status")
                if (status != Status.DATABASE_LOADING) {
                    samplesLoaded = true
                    if (summariesLoaded && samplesLoaded) {
                        showDetailChart()
                    }
                }
            })
        workoutSessions.observe(
            mView as OverviewDayFragment,
            Observer {
                val status = it.resourceStatus
                val workouts = it.component2()
                FLogger.local.d(TAG, "start - mWorkoutSessions -- workoutSessions=${workouts?.size}, status=$status")
                if (status != Status.DATABASE_LOADING) {
                    // A null or empty list calls the view with false and a new empty list.
                    if (workouts != null && workouts.isNotEmpty()) {
                        mView.showWorkoutSessions(true, workouts)
                    } else {
                        mView.showWorkoutSessions(false, ArrayList())
                    }
                }
            })
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Failures while removing observers, including the cast, are logged here instead of being
        // thrown from stop.
        try {
            activitySamples.removeObservers(mView as OverviewDayFragment)
            activitySummaries.removeObservers(mView as OverviewDayFragment)
            workoutSessions.removeObservers(mView as OverviewDayFragment)
        } catch (e: Exception) {
            FLogger.local.d(TAG, "stop - e=$e")
        }
    }

    /**
     * Reads the current value of each LiveData rather than the emitted value. The mapping, max and
     * lookup run on ioDispatcher, and the view is called back on coroutineScope's own dispatcher.
     */
    private fun showDetailChart(): Job = coroutineScope.launch {
        val result = withContext(ioDispatcher) {
            DetailChartMapper.INSTANCE.transferActivitySamplesToDetailChart(
                mDate,
                activitySamples.value?.data,
                0
            )
        }
        // The mapper result is a pair: bar groups first, and a pretty JSON string of the raw
        // samples second.
        val stepsData = result.first
        val sampleRawPrettyJSONString = result.second

        // Total of the first bar points of the highest bar group
        val maxValue = withContext(ioDispatcher) {
            // For example, groups whose first point lists sum to 120 and 340 give a maxValue of
            // 340. An empty stepsData gives null.
            stepsData.maxBy { barGroup -> barGroup.mListOfBarPoints[0].sumBy { barPoint -> barPoint.mValue } }
                ?.mListOfBarPoints?.get(0)?.sumBy { barPoint -> barPoint.mValue }
        }
        val activitySummary: ActivitySummary? = withContext(ioDispatcher) {
            // Finds the summary for mDate's day, or null if none matches.
            activitySummaries.value?.data?.firstOrNull { DateHelper.isSameDay(it.getDate(), mDate) }
        }
        val goal = ActivityStepHelper.getGoal(activitySummary, GoalType.TOTAL_STEPS)

        // The scale is the larger of the tallest bar and goal / 16 (integer division). For
        // example, a goal of 8000 gives 500, which beats a maxValue of 340, and a null maxValue
        // counts as 0.
        val chartModel = BarChart.ChartModel(Math.max(maxValue ?: 0, goal / 16), goal, stepsData)

        mView.showDayDetails(chartModel, sampleRawPrettyJSONString)
    }

    companion object {
        private const val TAG = "ActivityOverviewDayPresenter"
  }
}
