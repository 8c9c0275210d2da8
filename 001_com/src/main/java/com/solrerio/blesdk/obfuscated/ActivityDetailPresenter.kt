/*
 * Presenter for a one-day activity detail screen. The chosen day is turned into a date range and
 * stored in LiveData, and switchMap converts each new range into summary and sample queries.
 * Observers cache the results for the whole range, pick out the entries for the current day, and
 * draw the bar chart once both queries have reported. Workout sessions come from a separate paged
 * listing that is rebuilt for each date. start() must run before setDate can fill the view, stop()
 * detaches the range observers, and release() detaches the workout listing.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WorkoutSessionRepository
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.enums.GoalType
import com.portfolio.platform.enums.Status
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.helper.PagingRequestHelper
import com.portfolio.platform.ui.view.chart.base.BarChart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.max

/**
 * Each observe and removeObservers call casts mView to ActivityDetailFragment to use it as the
 * lifecycle owner, so any other View2 implementation throws ClassCastException there.
 */
class ActivityDetailPresenter(
    private val mView: ActivityDetailContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mUserRepository: UserRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository,
    private val mFitnessDataDao: FitnessDataDao,
    private val mWorkoutDao: WorkoutDao,
    private val mWorkoutDatabase: FitnessDatabase,
    private val appExecutors: AppExecutors
) : ActivityDetailContract.Presenter(), PagingRequestHelper.Listener {

    /**
     * Fetched on the first setDate and reused after that; it bounds the range produced by
     * clampToWeekRange.
     */
    private var userRegisterDate: Date? = null
    /**
     * A new value restarts both switchMap queries below, so setDate only sets it when one of the
     * range ends falls on a different day.
     */
    private val dateRange = MutableLiveData<Pair<Date, Date>>()
    /**
     * Results for the whole current range are kept, so a day change inside the same range is
     * served from memory without a new query.
     */
    private var summaries: List<ActivitySummary>? = ArrayList()
    private var samples: List<ActivitySample>? = ArrayList()
    /**
     * The entry for mDate only; it is null when the range has no summary for that day.
     */
    private var summary: ActivitySummary? = null
    private var chartSamples: List<ActivitySample>? = null
    /**
     * switchMap drops the previous range's source, so only the latest range's results reach the
     * observer in start().
     */
    private val summaryLiveData = dateRange.switchMap {
        mSummariesRepository.getSummaries(it.first, it.second, true)
    }
    private val sampleLiveData = dateRange.switchMap {
        mActivitiesRepository.getActivityList(it.first, it.second, true)
    }
    private var workoutSessionListing: Listing<WorkoutSession>? = null
    private var distanceUnit: Unit = Unit.METRIC
    /**
     * Each flag is set by its observer in start() and cleared in setDate when the range changes;
     * the chart is drawn only when both are true.
     */
    private var summaryReady = false
    private var sampleReady = false
    private var mDate: Date = Date()

    private fun observeWorkoutSessions(date: Date) {
        // Detaches the previous listing first, so its observer stops delivering stale sessions
        // next to the new one.
        release()
        workoutSessionListing = mWorkoutSessionRepository.getWorkoutSessionsPaging(
            date, mWorkoutSessionRepository, mFitnessDataDao, mWorkoutDao,
            mWorkoutDatabase, appExecutors, this@ActivityDetailPresenter
        )
        workoutSessionListing!!.pagedList.observe(mView as ActivityDetailFragment, Observer {
            FLogger.local.d(TAG, "getWorkoutSessionsPaging observed size = ${it.size}")
            // The false flag is used only for a Diana serial with an empty page; other devices get
            // true even when the list is empty.
            if (DeviceHelper.isDianaSerial(PortfolioApp.instance.getActiveDeviceSerial())) {
                if (it.isEmpty()) {
                    mView.showWorkouts(false, distanceUnit, it)
                    return@Observer
                }
            }
            mView.showWorkouts(true, distanceUnit, it)
        })
    }

    private fun findSummaryForDate(
        date: Date,
        activitySummaries: List<ActivitySummary>?
    ): ActivitySummary? {
        // Returns null when the list is null or has no entry for that day; the first match wins.
        return activitySummaries?.firstOrNull { DateHelper.isSameDay(it.getDate(), date) }
    }

    private fun filterSamples(
        date: Date,
        activitySamples: List<ActivitySample>?
    ): List<ActivitySample>? {
        // A null input gives null rather than an empty list, which the change checks in setDate
        // and start treat as a distinct value.
        return activitySamples?.asSequence()?.filter { DateHelper.isSameDay(it.date, date) }?.toList()
    }

    private fun showDetailChart() = coroutineScope.launch {
        val pair = withContext(ioDispatcher) {
            DetailChartMapper.INSTANCE.transferActivitySamplesToDetailChart(
                mDate, chartSamples, 0)
        }
        val yTickValues = pair.first
        // Finds the largest total of the first bar-point layer across all bars, or 0 when there
        // are none.
        val maxValue = withContext(ioDispatcher) {
            yTickValues.maxByOrNull { barChartDataModel ->
                barChartDataModel.mListOfBarPoints[0].sumOf { barPoint -> barPoint.mValue }
            }?.mListOfBarPoints?.get(0)?.sumOf { it.mValue }
        } ?: 0
        val goal = ActivityStepHelper.getGoal(summary, GoalType.TOTAL_STEPS)
        // The axis maximum is the larger of the highest bar and goal/16, using integer division;
        // for example, a goal of 8000 with a top bar of 300 gives max(300, 500) = 500.
        mView.showDevice(BarChart.ChartModel(max(maxValue, goal / 16), goal, yTickValues), pair.second)
    }

    override fun loadDate(date: Date) {
        // Only the workout listing reloads; summaries and samples stay as they are until setDate
        // runs.
        observeWorkoutSessions(date)
    }

    override fun restoreState(outState: Bundle) {
        // Saves the current day as epoch milliseconds under KEY_LONG_TIME.
        outState.putLong("KEY_LONG_TIME", mDate.time)
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    /**
     * Any failure is logged and swallowed, so later teardown steps still run.
     */
    override fun release() {
        try {
            workoutSessionListing?.pagedList?.removeObservers(mView as ActivityDetailFragment)
            mWorkoutSessionRepository.removePagingListener()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FLogger.local.e(TAG, "removeDataSourceObserver - ex=$ex")
        }
    }

    override fun previousDay() {
        val date = DateHelper.getYesterday(mDate)
        setDate(date)
    }

    override fun refresh() {
        val date = DateHelper.getTomorrow(mDate)
        setDate(date)
    }

    /**
     * Every status report retries the failed requests, whatever the report contains.
     */
    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.local.d(TAG, "retry all failed request")
        workoutSessionListing?.retry?.invoke()
    }

    override fun setDate(date: Date) {
        // mDate is assigned only after the register date is loaded, so the view keeps showing the
        // old day until this coroutine resumes.
        coroutineScope.launch {
            if (userRegisterDate == null) {
                userRegisterDate = withContext(ioDispatcher) { PortfolioApp.instance.getUserRegisterDate() }
            }
            FLogger.local.d(TAG, "setDate - date=$date, createdAt=$userRegisterDate")
            mDate = date
            val isCreateAtDate = DateHelper.isOnOrAfterDay(userRegisterDate, date)
            val isNextDate = DateHelper.isOnOrAfterDay(Date(), date)
            val isToday = DateHelper.isToday(date)
            mView.showDate(date, isCreateAtDate, isToday, !isNextDate)
            // The new range is compared with the current one by calendar day, so different times
            // on the same days do not trigger a refetch.
            val newRange = DateHelper.clampToWeekRange(date, userRegisterDate)
            val rangeDateValue = dateRange.value
            FLogger.local.d(TAG, "setDate - rangeDateValue=$rangeDateValue, newRange=${Pair(newRange.first, newRange.second)}")
            if (rangeDateValue == null || !DateHelper.isSameDay(rangeDateValue.first, newRange.first)
                || !DateHelper.isSameDay(rangeDateValue.second, newRange.second)
            ) {
                // Clearing both flags stops the chart from drawing with one side from the old
                // range before both new results arrive.
                summaryReady = false
                sampleReady = false
                // set range value and trigger fetch data
                observeWorkoutSessions(mDate)
                dateRange.setValue(Pair(newRange.first, newRange.second))
            } else {
                // Same range, so the day's data is taken from the cached lists instead of querying
                // again.
                val newSummary = withContext(ioDispatcher) {
                    findSummaryForDate(
                        mDate, summaries
                    )
                }
                val newSamples = withContext(ioDispatcher) {
                    filterSamples(
                        mDate, samples
                    )
                }
                if (summary != newSummary) {
                    summary = newSummary
                }
                if (chartSamples != newSamples) {
                    chartSamples = newSamples
                }
                // The summary is shown on every call, even when it did not change, while the chart
                // still waits for both flags.
                mView.showSummary(distanceUnit, summary)
                observeWorkoutSessions(mDate)
                if (summaryReady && sampleReady) {
                    showDetailChart()
                }
            }
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            // get distance unit by unit setting
            distanceUnit = withContext(ioDispatcher) {
                // The !! throws if there is no current user, and then the observers below are
                // never registered.
                mUserRepository.getCurrentUser()!!.distanceUnit
            }
            // start monitor summaryTransformations changed
            summaryLiveData.observe(mView as ActivityDetailFragment, Observer {
                val status = it.resourceStatus
                val activitySummaries = it.component2()
                FLogger.local.d(
                    TAG,
                    "start - summaryTransformations -- activitySummaries=${activitySummaries?.size}, status=$status"
                )
                // Statuses other than NETWORK_LOADING and SUCCESS are ignored, so the previously
                // cached summaries stay in place.
                if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                    summaries = activitySummaries
                    summaryReady = true
                    coroutineScope.launch {
                        val newSummary = withContext(ioDispatcher) { findSummaryForDate(mDate, summaries) }
                        // An equal summary is skipped, so repeated emissions with the same data do
                        // not redraw the view.
                        if (summary == null || summary != newSummary) {
                            summary = newSummary
                            mView.showSummary(distanceUnit, summary)
                            if (summaryReady && sampleReady) {
                                showDetailChart()
                            }
                        }
                    }
                }
            })
            // start monitor sampleTransformations changed
            sampleLiveData.observe(mView as ActivityDetailFragment, Observer {
                val status = it.resourceStatus
                val activitySamples = it.component2()
                FLogger.local.d(
                    TAG,
                    "start - sampleTransformations -- activitySamples=${activitySamples?.size}, status=$status"
                )
                if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                    samples = activitySamples
                    sampleReady = true
                    coroutineScope.launch {
                        val newSamples = withContext(ioDispatcher) { filterSamples(mDate, samples) }
                        // Same change check as for summaries; the chart redraws only when this
                        // day's sample list differs.
                        if (chartSamples == null || chartSamples != newSamples) {
                            chartSamples = newSamples
                            if (summaryReady && sampleReady) {
                                showDetailChart()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun stop() {
        // Only the range observers are removed; the workout listing stays attached until release()
        // runs.
        FLogger.local.d(TAG, "stop")
        summaryLiveData.removeObservers(mView as ActivityDetailFragment)
        sampleLiveData.removeObservers(mView as ActivityDetailFragment)
    }

    companion object {
        const val TAG = "ActivityDetailPresenter"
    }
}
