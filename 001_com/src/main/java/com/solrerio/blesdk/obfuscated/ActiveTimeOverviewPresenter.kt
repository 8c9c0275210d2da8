/*
 * Loads one day's active-time data for the view and redraws it as new data arrives. loadData swaps
 * in repository LiveData for summaries, activity samples and workout sessions for the current
 * date. start then observes all three with the view as lifecycle owner, and stop removes those
 * observers. Summaries and samples each set a flag once their status leaves DATABASE_LOADING, and
 * the detail chart is built only when both flags are set. Workout sessions go to the view on their
 * own, without waiting for the flags.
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
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActiveTimeOverviewPresenter(
    private val mView: WorkoutContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository
) : WorkoutContract.Presenter() {
    // The detail chart is drawn once both summaries and samples have loaded
    private var mSummariesLoaded = false
    private var mActivitiesLoaded = false
    /**
     * Each stream starts as an empty MutableLiveData, so observe and removeObservers can be called
     * on it before loadData replaces it.
     */
    private var mSummariesLiveData: LiveData<Resource<List<ActivitySummary>>> =
        MutableLiveData()
    private var mActivitiesLiveData: LiveData<Resource<List<ActivitySample>>> =
        MutableLiveData()
    private var mWorkoutSessionsLiveData: LiveData<Resource<List<WorkoutSession>>> =
        MutableLiveData()
    /**
     * Set only by loadData, and showDetailChart reads it, so start must run before any chart is
     * built.
     */
    private lateinit var mDate: Date

    fun setupView() {
        mView.setPresenter(this)
    }

    fun loadData() {
        // Data for today is already loaded
        if (::mDate.isInitialized &&
            DateHelper.isToday(mDate)) {
            FLogger.INSTANCE.getLocal().d(TAG, "loadData - mDate=$mDate")
            return
        }
        // Both flags are reset so the chart waits until both of the new streams have reported.
        mSummariesLoaded = false
        mActivitiesLoaded = false
        mDate = Date()
        FLogger.INSTANCE.getLocal().d(TAG, "loadData - mDate=$mDate")
        // Passing mDate as both the start and the end limits each query to a single day.
        mSummariesLiveData = mSummariesRepository.getSummaries(mDate, mDate, false)
        mActivitiesLiveData = mActivitiesRepository.getActivityList(
            mDate,
            mDate, true
        )
        mWorkoutSessionsLiveData =
            mWorkoutSessionRepository.getWorkoutSessions(mDate, mDate, true)
    }

    private fun showDetailChart() {
        coroutineScope.launch {
            // The mapper's first element is the list of bar groups used for scaling, and the
            // second goes straight to showWorkoutDetail.
            val pair = withContext(ioDispatcher) {
                DetailChartMapper.INSTANCE.transferActivitySamplesToDetailChart(
                    mDate,
                    mActivitiesLiveData.value?.data,
                    1
                )
            }
            var maxValue = 0
            var activitySummary: ActivitySummary? = null
            withContext(ioDispatcher) {
                maxValue = findMaxValue(pair.first) ?: 0
            }
            withContext(ioDispatcher) {
                activitySummary = findActivitySummary()
            }
            // Uses the goal from today's summary when one exists, otherwise the goal that getGoal
            // returns for a null summary.
            val size =
                activitySummary?.let {
                    ActivityStepHelper.getGoal(
                        it, GoalType.ACTIVE_TIME
                    )
                } ?: ActivityStepHelper.getGoal(
                    null, GoalType.ACTIVE_TIME)
            // The chart's top value is the larger of the tallest bar and goal / 16 in integer
            // division. With a goal of 160 and a tallest bar of 4, the top is 10; with a tallest
            // bar of 25, it is 25.
            mView.showWorkoutDetail(
                BarChart.ChartModel(
                    max(
                        maxValue, size / 16
                    ), size,
                    pair.first
                ), pair.second
            )
        }
    }

    /**
     * Converts each value in the group's first bar-point list with toInt and then sums them. The
     * group must have at least one bar-point list.
     */
    private fun sumBars(barGroup: BarChart.BarGroup): Int {
        return barGroup.mListOfBarPoints[0].sumOf { it.mValue.toInt() }
    }

    private fun findMaxValue(
        listTimeZoneChart: ArrayList<BarChart.BarGroup>
    ): Int? {
        // maxByOrNull returns null for an empty list, and the caller turns that into 0. The
        // winning group's sum is computed again to give the value.
        return listTimeZoneChart.maxByOrNull { sumBars(it) }?.let {
            sumBars(
                it
            )
        }
    }

    private fun findActivitySummary(): ActivitySummary? {
        // Returns null when there is no data or no summary falls on the same day as mDate.
        return mSummariesLiveData.value?.data?.firstOrNull { DateHelper.isSameDay(it.getDate(), mDate) }
    }

    override fun start() {
        FLogger.INSTANCE.getLocal().d(TAG, "start")
        loadData()
        // Any status other than DATABASE_LOADING counts as loaded, so later emissions can rebuild
        // the chart again once both flags are true. The cast requires the view to be an
        // ActiveTimeOverviewDayFragment.
        mSummariesLiveData.observe(mView as ActiveTimeOverviewDayFragment,
            Observer<Resource<List<ActivitySummary>>> { resourceResource: Resource<List<ActivitySummary>> ->
                val status = resourceResource.resourceStatus
                val activitySummaries = resourceResource.data
                FLogger.INSTANCE.getLocal().d(
                    TAG, "start - mActivitySummaries -- activitySummaries=" + activitySummaries?.size + ", status=" + status
                )
                if (status !== Status.DATABASE_LOADING) {
                    mSummariesLoaded = true
                    if (mSummariesLoaded && mActivitiesLoaded) {
                        showDetailChart()
                    }
                }
            })
        mActivitiesLiveData.observe(mView as LifecycleOwner,
            Observer<Resource<List<ActivitySample>>> { resourceResource: Resource<List<ActivitySample>> ->
                val status = resourceResource.resourceStatus
                val activitySamples = resourceResource.data
                FLogger.INSTANCE.getLocal().d(
                    TAG, "start - mActivitySamples -- activitySamples=" + activitySamples?.size + ", status=" + status
                )
                if (status !== Status.DATABASE_LOADING) {
                    mActivitiesLoaded = true
                    if (mSummariesLoaded && mActivitiesLoaded) {
                        showDetailChart()
                    }
                }
            })
        // A null or empty list is sent as false with a new empty list, so the view always receives
        // a non-null list.
        mWorkoutSessionsLiveData.observe(mView as LifecycleOwner,
            Observer<Resource<List<WorkoutSession>>> { listResource: Resource<List<WorkoutSession>> ->
                val status = listResource.resourceStatus
                val workoutSessions = listResource.data
                FLogger.INSTANCE.getLocal().d(
                    TAG,
                    "start - mWorkoutSessions -- workoutSessions=" + workoutSessions?.size + ", status=" + status
                )
                if (status !== Status.DATABASE_LOADING) {
                    if (workoutSessions != null && workoutSessions.isNotEmpty()) {
                        mView.showWorkouts(true, workoutSessions)
                    } else {
                        mView.showWorkouts(false, ArrayList())
                    }
                }
            })
    }

    /**
     * Any exception from removing observers, including a failed cast of the view, is caught and
     * only logged.
     */
    override fun stop() {
        FLogger.INSTANCE.getLocal().d(TAG, "stop")
        try {
            mActivitiesLiveData.removeObservers(mView as ActiveTimeOverviewDayFragment)
            mSummariesLiveData.removeObservers(mView as LifecycleOwner)
            mWorkoutSessionsLiveData.removeObservers(mView as LifecycleOwner)
        } catch (e: Exception) {
            FLogger.INSTANCE.getLocal().d(TAG, "stop - e=$e")
        }
    }

    companion object {
        private const val TAG = "ActiveTimeOverviewDayPresenter"
    }
}
