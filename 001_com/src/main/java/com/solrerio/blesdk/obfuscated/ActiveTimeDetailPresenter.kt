/*
 * Backs an active-time detail screen for one selected day, using a week of data loaded at a time.
 * setDate moves the selected day and pushes a new week range into dateRange only when the week
 * changes. Two switchMaps turn each range into repository queries for summaries and samples, and
 * their observers cache the week lists. Each observer also picks out the day's entries and draws
 * the chart once both lists have arrived. Workout sessions are paged per day through a Listing
 * that is released and rebuilt on each date change. The view must be an ActiveTimeDetailFragment,
 * because it is cast to one as a lifecycle owner, and start must run before week data reaches the
 * view.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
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
import java.util.ArrayList
import java.util.Date

class ActiveTimeDetailPresenter(
    private val mView: ActiveTimeDetailContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mUserRepository: UserRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository,
    private val mFitnessDataDao: FitnessDataDao,
    private val mWorkoutDao: WorkoutDao,
    private val mWorkoutDatabase: FitnessDatabase,
    private val appExecutors: AppExecutors
) : ActiveTimeDetailContract.Presenter(), PagingRequestHelper.Listener {
    /**
     * Both must be true before the chart is drawn. setDate clears both when the week range
     * changes, so the chart waits until each new query has reported.
     */
    private var summariesLoaded = false
    private var samplesLoaded = false

    /**
     * Fetched on ioDispatcher the first time setDate runs, then reused for every later date.
     */
    private var registerDate: Date? = null
    /**
     * Setting a new value makes both switchMaps issue fresh repository queries for the new start
     * and end dates.
     */
    private val dateRange = MutableLiveData<Pair<Date, Date>>()
    /**
     * Holds the whole week returned by the repository, and may become null if a result carries no
     * data.
     */
    private var summaryList: List<ActivitySummary>? = ArrayList()
    private var sampleList: List<ActivitySample>? = ArrayList()
    private var summary: ActivitySummary? = null
    /**
     * Starts as null so the first sample result always counts as a change and can trigger a draw.
     */
    private var activitySampleList: List<ActivitySample>? = null
    private val summaryTransformations: LiveData<Resource<List<ActivitySummary>>>
    private val sampleTransformations: LiveData<Resource<List<ActivitySample>>>
    private var workoutSessionsListing: Listing<WorkoutSession>? = null
    /**
     * METRIC until start has loaded the current user's unit.
     */
    private var distanceUnit: Unit = Unit.METRIC
    /**
     * The selected day, which restoreState writes out as epoch milliseconds.
     */
    private var mDate = Date()
    /**
     * release runs first so that the previous pagedList observer and paging listener are removed
     * before a new listing replaces them. Passing this as the listener routes status reports to
     * onStatusChanged.
     */
    private fun observePagedSessions(date: Date) {
        release()
        workoutSessionsListing = mWorkoutSessionRepository.getWorkoutSessionsPaging(
            date,
            mWorkoutSessionRepository,
            mFitnessDataDao,
            mWorkoutDao,
            mWorkoutDatabase,
            appExecutors,
            this
        )
        // Non-null, because the listing was assigned just before.
        val pagedList = workoutSessionsListing!!.pagedList
        pagedList.observe(
            mView as ActiveTimeDetailFragment,
            Observer { workoutSessions ->
                FLogger.INSTANCE.local.d(
                    TAG,
                    "getWorkoutSessionsPaging observed size = ${workoutSessions.size}"
                )
                // For isDianaSerial devices the first flag reflects whether any sessions exist, so
                // an empty page gives false. Every other device always gets true.
                if (DeviceHelper.isDianaSerial(PortfolioApp.instance.activeDeviceSerial)) {
                    if (workoutSessions.isEmpty().not()) {
                        this@ActiveTimeDetailPresenter.mView.showWorkouts(true, distanceUnit, workoutSessions)
                    } else {
                        this@ActiveTimeDetailPresenter.mView.showWorkouts(false, distanceUnit, workoutSessions)
                    }
                } else {
                    this@ActiveTimeDetailPresenter.mView.showWorkouts(true, distanceUnit, workoutSessions)
                }
            }
        )
    }

    init {
        // Through switchMap, only the latest range's repository LiveData is followed, and no query
        // runs until dateRange has a value.
        summaryTransformations = dateRange.switchMap {
            val startDate = it.first
            val endDate = it.second
            return@switchMap mSummariesRepository.getSummaries(startDate, endDate, true)
        }

        sampleTransformations = dateRange.switchMap {
            val startDate = it.first
            val endDate = it.second
            return@switchMap mActivitiesRepository.getActivityList(startDate, endDate, true)
        }
    }

    /**
     * Chart mapping and the maximum search run on ioDispatcher. The view is called from coroutineScope.
     */
    private fun showDetailChart() = coroutineScope.launch {
        // The mapper returns the bars together with extreme values, which go to the view
        // unchanged.
        val (data, extremeValues) = withContext(ioDispatcher) {
            DetailChartMapper.INSTANCE.transferActivitySamplesToDetailChart(
                mDate,
                sampleList,
                1
            )
        }

        FLogger.INSTANCE.local.d(
            TAG,
            "showDetailChart - date=$mDate, data=$data"
        )
        // Finds the bar whose first bar-point list has the largest sum, then takes that sum. For
        // first-list sums of 10, 25 and 7 the result is 25, and an empty data list gives 0.
        val maxValue = withContext(ioDispatcher) {
            return@withContext data.maxBy {
                it.mListOfBarPoints[0].sumBy { barPoint ->
                    barPoint.mValue
                }
            }?.mListOfBarPoints?.get(0)?.sumBy { barPoint ->
                barPoint.mValue
            } ?: 0
        }

        val activeTimeGoal = ActivityStepHelper.getGoal(summary, GoalType.ACTIVE_TIME)
        // Keeps the axis at least goal/16 tall. With a goal of 320, a maximum of 12 gives yMax 20,
        // while a maximum of 45 gives 45.
        val yMax = Math.max(maxValue, activeTimeGoal / 16)
        val chartModel = BarChart.ChartModel(
            yMax,
            activeTimeGoal,
            data
        )
        mView.showDevice(chartModel, extremeValues)
    }

    /**
     * Returns the first summary on the same calendar day. It returns null when the list is null or
     * no entry matches.
     */
    private fun findSummary(date: Date, list: List<ActivitySummary>?): ActivitySummary? {
        return list?.find {
            DateHelper.isSameDay(it.getDate(), date)
        }
    }

    /**
     * A null list gives null, and a list with no matching day gives an empty list.
     */
    private fun filterSamplesByDate(date: Date, list: List<ActivitySample>?): List<ActivitySample>? {
        return list?.asSequence()?.filter {
            DateHelper.isSameDay(it.date, date)
        }?.toList()
    }

    /**
     * Reloads only the workout sessions. mDate and the week range stay as they are.
     */
    override fun loadDate(date: Date) {
        observePagedSessions(date)
    }

    override fun restoreState(outState: Bundle) {
        outState.putLong("KEY_LONG_TIME", mDate.time)
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    /*
    * LifeCycle Functions Below
    *
    */
    override fun start() {
        FLogger.INSTANCE.local.d(
            TAG,
            "start"
        )
        coroutineScope.launch {
            val mfUser = withContext(ioDispatcher) { mUserRepository.getCurrentUser() }
            distanceUnit = mfUser?.distanceUnit ?: Unit.METRIC
            // Workouts that arrived before the unit was known are shown again in it.
            workoutSessionsListing?.pagedList?.value?.let { workoutSessions ->
                mView.showWorkouts(!DeviceHelper.isDianaSerial(PortfolioApp.instance.activeDeviceSerial) || workoutSessions.isNotEmpty(), distanceUnit, workoutSessions)
            }
        }
        // A new observer pair is added on every start. stop removes all observers for this owner,
        // so repeated start/stop cycles do not stack them.
        summaryTransformations.observe(mView as ActiveTimeDetailFragment, SummaryObserver())
        sampleTransformations.observe(mView as ActiveTimeDetailFragment, SampleObserver())
    }

    override fun stop() {
        FLogger.INSTANCE.local.d(
            TAG,
            "stop"
        )
        summaryTransformations.removeObservers(mView as ActiveTimeDetailFragment)
        sampleTransformations.removeObservers(mView as ActiveTimeDetailFragment)
    }

    override fun release() {
        // Any exception while detaching is logged and swallowed, so observePagedSessions still
        // goes on to build the new listing.
        try {
            workoutSessionsListing?.pagedList?.removeObservers(mView as ActiveTimeDetailFragment)
            mWorkoutSessionRepository.removePagingListener()
        } catch (e: Exception) {
            FLogger.INSTANCE.local.e(
                TAG,
                "removeDataSourceObserver - ex=${e.printStackTrace()}"
            )
        }
    }

    /**
     * Both day steps go through setDate, so the week-range check and redraw apply as usual.
     */
    override fun previousDay() {
        val yesterday = DateHelper.getYesterday(mDate)
        setDate(yesterday)
    }

    override fun nextDay() {
        val tomorrow = DateHelper.getTomorrow(mDate)
        setDate(tomorrow)
    }

    /**
     * Any status report retries the failed paging requests, and the report itself is not
     * inspected.
     */
    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.INSTANCE.local.d(
            TAG,
            "retry all failed request"
        )
        val retry = workoutSessionsListing?.retry
        retry?.invoke()
    }

    override fun setDate(date: Date) {
        coroutineScope.launch {
            // Loaded lazily here because the register date bounds both the date flags and the week
            // range.
            if (registerDate == null) {
                registerDate =
                    withContext(ioDispatcher) { PortfolioApp.instance.getUserRegisterDate() }
            }
            FLogger.INSTANCE.local.d(
                TAG,
                "setDate - date=$date, createdAt=$registerDate"
            )
            mDate = date
            val isAfterOrToday = DateHelper.isOnOrAfterDay(registerDate, date)
            val isFuture = DateHelper.isOnOrAfterDay(Date(), date)
            val today = DateHelper.isToday(date)
            // The last argument is the negation of the second on-or-after check, and today comes
            // from isToday.
            mView.showDate(date, isAfterOrToday, today, !isFuture)
            val weekRange = DateHelper.clampToWeekRange(date, registerDate)
            val rangeDateValue = dateRange.value
            FLogger.INSTANCE.local.d(
                TAG,
                "setDate - rangeDateValue=$rangeDateValue, newRange=${Pair(
                    weekRange.first,
                    weekRange.second
                )}"
            )
            // Compares the current range to the new one by calendar day. Moving from one day to
            // another inside the same week takes the else branch, while crossing into another
            // week, or the first call, takes this one.
            if (rangeDateValue == null || !DateHelper.isSameDay(rangeDateValue.first, weekRange.first)
                || !DateHelper.isSameDay(rangeDateValue.second, weekRange.second)
            ) {
                summariesLoaded = false
                samplesLoaded = false
                // Triggers both switchMap queries; the observers then fill summary, samples and
                // the chart.
                dateRange.value = Pair(weekRange.first, weekRange.second)
                observePagedSessions(mDate)
            } else {
                // Same week, so the cached week lists are filtered for the new day instead of
                // querying again.
                val selectedSummary = withContext(ioDispatcher) { findSummary(mDate, summaryList) }
                val samples = withContext(ioDispatcher) { filterSamplesByDate(mDate, sampleList) }
                if (summary != selectedSummary) {
                    summary = selectedSummary
                }
                if (activitySampleList != samples) {
                    activitySampleList = samples
                }
                mView.showSummary(distanceUnit, summary)
                observePagedSessions(mDate)
                // The chart is drawn here only if both week lists have already arrived. Otherwise
                // the observers draw it when they finish.
                if (summariesLoaded && samplesLoaded) {
                    showDetailChart()
                }
            }
        }
    }

    /**
     * Observes the week's summaries and keeps the summary for mDate up to date.
     */
    inner class SummaryObserver : Observer<Resource<List<ActivitySummary>>> {
        override fun onChanged(t: Resource<List<ActivitySummary>>) {
            onSummaryResult(t)
        }

        fun onSummaryResult(result: Resource<List<ActivitySummary>>) {
            val status = result.status
            val data = result.data
            FLogger.INSTANCE.local.d(
                TAG,
                "start - summaryTransformations -- activitySummaries=${data?.size}, status=$status"
            )
            // Only NETWORK_LOADING and SUCCESS results are used. Any other status leaves the
            // previous list and flags untouched.
            if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                this@ActiveTimeDetailPresenter.summaryList = data
                summariesLoaded = true
                coroutineScope.launch {
                    val updatedSummary =
                        withContext(ioDispatcher) {
                            findSummary(
                                mDate,
                                summaryList
                            )
                        }
                    // The summary is re-shown whenever it changes or is still null, so a day with
                    // no summary is re-shown on every result.
                    if (summary == null || summary != updatedSummary) {
                        summary = updatedSummary
                        mView.showSummary(distanceUnit, summary)
                        if (summariesLoaded && samplesLoaded) {
                            showDetailChart()
                        }
                    }
                }
            }
        }
    }

    /**
     * Observes the week's samples. Unlike the summary observer it never calls showSummary and only
     * triggers a redraw.
     */
    inner class SampleObserver : Observer<Resource<List<ActivitySample>>> {
        override fun onChanged(t: Resource<List<ActivitySample>>) {
            onSampleResult(t)
        }

        fun onSampleResult(result: Resource<List<ActivitySample>>) {
            val status = result.status
            val data = result.data
            FLogger.INSTANCE.local.d(
                TAG,
                "start - sampleTransformations -- activitySamples=${data?.size}, status=$status"
            )
            if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                this@ActiveTimeDetailPresenter.sampleList = data
                samplesLoaded = true
                coroutineScope.launch {
                    val samples =
                        withContext(ioDispatcher) { filterSamplesByDate(mDate, sampleList) }
                    // A null filtered result keeps this condition true, so each later sample
                    // result tries to redraw.
                    if (activitySampleList == null || activitySampleList != samples) {
                        activitySampleList = samples
                        if (summariesLoaded && samplesLoaded) {
                            showDetailChart()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ActiveTimeDetailPresenter"
    }
}
