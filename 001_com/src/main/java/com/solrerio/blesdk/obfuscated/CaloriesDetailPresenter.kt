/*
 * Drives a calories detail screen for one selected day. It loads activity summaries and samples
 * for a range around that day through LiveData, then pushes the day's summary, a bar chart and a
 * paged workout list to the view. setDate records the day; when the computed range differs from
 * the current one it posts a new range, which makes both switchMap sources reload, and otherwise
 * it re-filters the cached lists. The observers registered in start fill those caches and set the
 * loaded flags, and the chart is built only once both flags are true. Every observer uses the
 * view, cast to CaloriesDetailFragment, as its lifecycle owner.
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
import java.util.ArrayList
import java.util.Date

/**
 * Implements PagingRequestHelper.Listener so the workout paging helper can report status changes
 * back to onStatusChanged.
 */
class CaloriesDetailPresenter(
    private val mView: CaloriesDetailContract.View2,
    private val mSummariesRepository: SummariesRepository,
    private val mActivitiesRepository: ActivitiesRepository,
    private val mUserRepository: UserRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository,
    private val mFitnessDataDao: FitnessDataDao,
    private val mWorkoutDao: WorkoutDao,
    private val mWorkoutDatabase: FitnessDatabase,
    private val appExecutors: AppExecutors
) : CaloriesDetailContract.Presenter(), PagingRequestHelper.Listener {

    // Range requested by UI and LiveData triggers
    private val dateRange = MutableLiveData<Pair<Date, Date>>()

    // Data
    private var summariesLoaded = false
    /**
     * Both loaded flags are reset when a new range is posted and set by the observers in start;
     * the chart is drawn only when both are true, so it never mixes old and new range data.
     */
    private var samplesLoaded = false
    /**
     * Read once on the IO dispatcher during the first setDate, then reused to validate days and to
     * compute the active range.
     */
    private var userRegisterDate: Date? = null
    /**
     * Holds the whole range's list; summary is picked from it per day by findSummaryForDate.
     */
    private var summaries: List<ActivitySummary>? = ArrayList()
    private var samples: List<ActivitySample>? = ArrayList() // Samples of the current date range
    /**
     * summary and chartSamples hold only the selected day's entries, derived from the range
     * caches.
     */
    private var summary: ActivitySummary? = null
    private var chartSamples: List<ActivitySample>? = null

    // LiveData transformations
    private val summaryTransformations = dateRange.switchMap { (start, end) ->
        mSummariesRepository.getSummaries(start, end, true)
    }
    /**
     * Each new dateRange value switches to a fresh repository LiveData and drops the previous one,
     * so results for an old range stop arriving.
     */
    private val sampleTransformations = dateRange.switchMap { (start, end) ->
        mActivitiesRepository.getActivityList(start, end, true)
    }

    /**
     * Replaced on each observeWorkoutSessions call.
     */
    private var workoutSessionsListing: Listing<WorkoutSession>? = null
    /**
     * Stays METRIC until start reads the current user.
     */
    private var distanceUnit: Unit = Unit.METRIC
    /**
     * The selected day, starting as the current time and saved by restoreState.
     */
    private var mDate: Date = Date()

    /**
     * Observes the paged workout sessions of the given date
     */
    private fun observeWorkoutSessions(date: Date) {
        // Detaches the previous listing first; otherwise pages from the earlier day would keep
        // updating the view after the new listing replaces it.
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
        val currentWorkoutSessionsListing = workoutSessionsListing
        // The cast throws if the view is not a CaloriesDetailFragment.
        currentWorkoutSessionsListing!!.pagedList.observe(mView as CaloriesDetailFragment, Observer { pageList ->
            FLogger.local.d(
                "ActivityDetailPresenter",
                "getWorkoutSessionsPaging observed size = ${pageList.size}"
            )
            val user = PortfolioApp.instance.getActiveDeviceSerial()
            // For a Diana serial, the flag tells whether the page list has items; for any other
            // serial it is true even when the list is empty.
            if (DeviceHelper.isDianaSerial(user)) {
                if (pageList.isEmpty()) {
                    mView.showWorkouts(false, distanceUnit, pageList)
                } else {
                    mView.showWorkouts(true, distanceUnit, pageList)
                }
            } else {
                mView.showWorkouts(true, distanceUnit, pageList)
            }
        })
    }

    /**
     * Builds the detail chart data in the background and shows it
     */
    private fun showDetailChart() = coroutineScope.launch {
        FLogger.local.d("XXX", "showDetailChart with summary $summary")
        val (barChartData, activeTime) = withContext(ioDispatcher) {
            DetailChartMapper.INSTANCE.transferActivitySamplesToDetailChart(
                mDate,
                chartSamples,
                2
            )
        }
        val maxValue = withContext(ioDispatcher) {
            // Picks the bar whose first point list has the largest sum, with each value truncated
            // to Int; points 12.7 and 30.2 count as 12 + 30 = 42. An empty chart makes maxBy
            // return null, so maxValue is null.
            val maxBarChart = barChartData.maxBy { barChar ->
                barChar.mListOfBarPoints[0].sumBy { it.mValue.toInt() }
            }
            maxBarChart?.mListOfBarPoints?.get(0)?.sumBy { it.mValue.toInt() }
        }
        val goalValue = ActivityStepHelper.getGoal(summary, GoalType.CALORIES)
        FLogger.local.d("XXX", "goalValue $goalValue maxValue $maxValue")
        // The chart maximum is at least goalValue / 16 in integer division: with a goal of 400 and
        // maxValue 10, the result is max(10, 25) = 25, and a null maxValue also gives 25.
        mView.showDevice(BarChart.ChartModel((maxValue
                                                ?: 0).coerceAtLeast(goalValue / 16), goalValue, barChartData),
                        activeTime)
    }

    private fun findSummaryForDate(date: Date, summaries: List<ActivitySummary>?): ActivitySummary? {
        // Returns the first summary on the same day, or null when the list is null or nothing
        // matches.
        return summaries?.firstOrNull { summary -> DateHelper.isSameDay(summary.getDate(), date) }
    }

    private fun filterSamplesForDate(date: Date, samples: List<ActivitySample>?): List<ActivitySample>? {
        // A null list yields null rather than an empty list, and that null can end up in
        // chartSamples.
        return samples?.asSequence()?.filter { sample -> DateHelper.isSameDay(sample.date, date) }?.toList()
    }

    /**
     * Refreshes only the workout list; summaries and samples change only through setDate.
     */
    override fun loadDate(date: Date) {
        observeWorkoutSessions(date)
    }

    override fun restoreState(outState: Bundle) {
        // Stores the selected day as epoch milliseconds under KEY_LONG_TIME.
        outState.putLong("KEY_LONG_TIME", mDate.time)
    }

    override fun previous() {
        // previous and next shift mDate by one day and go through setDate, so range checks and
        // reloads apply the same way.
        val date = DateHelper.getYesterday(mDate)
        setDate(date)
    }

    override fun next() {
        val date = DateHelper.getTomorrow(mDate)
        setDate(date)
    }

    fun attachView() {
        mView.setPresenter(this)
    }

    /**
     * Remove the paged list observers of the view and the paging listener
     */
    override fun release() {
        try {
            // Removes the view's observers from the current listing, then detaches the repository
            // paging listener; any exception is logged and not rethrown.
            workoutSessionsListing?.pagedList?.removeObservers(mView as CaloriesDetailFragment)
            mWorkoutSessionRepository.removePagingListener()
        } catch (ex: Exception) {
            FLogger.local.e("ActivityDetailPresenter", "removeDataSourceObserver - ex=${ex.printStackTrace()}")
        }
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        FLogger.local.d("ActivityDetailPresenter", "retry all failed request")
        // The report is not inspected; every status change retries the listing's failed requests,
        // if a listing exists.
        workoutSessionsListing?.retry?.invoke()
    }

    override fun setDate(date: Date) {
        coroutineScope.launch {
            if (userRegisterDate == null) {
                userRegisterDate = withContext(ioDispatcher) {
                    PortfolioApp.instance.getUserRegisterDate()
                }
            }
            FLogger.local.d(TAG, "setDate - date=$date, createdAt=$userRegisterDate")
            mDate = date
            // The second showDate argument comes from isOnOrAfterDay(userRegisterDate, date), and
            // the fourth is the negation of isOnOrAfterDay(now, date).
            val isDateDiffValid = DateHelper.isOnOrAfterDay(userRegisterDate, date)
            val isTomorrow = DateHelper.isOnOrAfterDay(Date(), date)
            val isToday = DateHelper.isToday(date)
            mView.showDate(date, isDateDiffValid, isToday, !isTomorrow)
            // Only the start and end days of this range are compared with the current one, so a
            // day inside the same range takes the cached branch.
            val newActiveRange = DateHelper.clampToWeekRange(date, userRegisterDate)
            val rangeDateValue = dateRange.value
            FLogger.local.d(
                TAG,
                "setDate - rangeDateValue=$rangeDateValue, newRange=${newActiveRange.first to newActiveRange.second}"
            )

            // Fetch data only if range is changed
            if (rangeDateValue == null || !DateHelper.isSameDay(rangeDateValue.first, newActiveRange.first) || !DateHelper.isSameDay(
                    rangeDateValue.second,
                    newActiveRange.second
                )
            ) {

                // New range, reset loaded flags & fetch new data
                summariesLoaded = false
                // Resetting the flags makes the chart wait until both new lists arrive.
                samplesLoaded = false
                // Posting the range triggers both switchMap sources; the observers in start then
                // compute summary and chartSamples, so nothing is filtered here.
                dateRange.value = newActiveRange.first to newActiveRange.second
                observeWorkoutSessions(mDate)
            } else {

                // Same range, reuse current data
                val newSummary = withContext(ioDispatcher) {
                    // Same range: the cached range lists are filtered for the new day on the IO
                    // dispatcher instead of being fetched again.
                    findSummaryForDate(mDate, summaries)
                }
                val filteredSamples = withContext(ioDispatcher) {
                    filterSamplesForDate(mDate, samples)
                }

                // Set field and notify updates to UI
                if (summary != newSummary) {
                    summary = newSummary
                }
                if (chartSamples != filteredSamples) {
                    chartSamples = filteredSamples
                }
                // The summary is shown even when it did not change, but the chart is redrawn only
                // if both range lists have already loaded.
                mView.showSummary(distanceUnit, summary)
                observeWorkoutSessions(mDate)
                if (summariesLoaded && samplesLoaded) {
                    showDetailChart()
                }
            }
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            distanceUnit = withContext(ioDispatcher) {
                // A missing current user falls back to METRIC; the observers below are registered
                // only after this read completes, in the same coroutine.
                mUserRepository.currentUser?.distanceUnit ?: Unit.METRIC
            }
            summaryTransformations.observe(
                mView as CaloriesDetailFragment,
                Observer { resource: Resource<List<ActivitySummary>> ->
                    val status = resource.getResourceStatus()
                    val activitySummaries = resource.component2()
                    FLogger.local.d(
                        TAG,
                        "start - summaryTransformations -- activitySummaries=${activitySummaries?.size}, status=$status"
                    )
                    // Only NETWORK_LOADING and SUCCESS update the caches; any other status leaves
                    // the previous data in place.
                    if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                        summaries = activitySummaries
                        summariesLoaded = true
                        coroutineScope.launch {
                            FLogger.local.d("XXX", "find todaySummary of $summaries")
                            val newSummary = withContext(ioDispatcher) {
                                findSummaryForDate(mDate, summaries)
                            }
                            // The null check also fires when both values are null, so a day
                            // without a summary still calls showSummary with null; otherwise the
                            // view updates only when the summary changes.
                            if (summary == null || summary != newSummary) {
                                summary = newSummary
                                mView.showSummary(distanceUnit, summary)
                                if (summariesLoaded && samplesLoaded) {
                                    showDetailChart()
                                }
                            }
                        }
                    }
                })

            sampleTransformations.observe(mView as CaloriesDetailFragment, Observer { resource: Resource<List<ActivitySample>> ->
                val status = resource.getResourceStatus()
                val activitySamples = resource.component2()
                FLogger.local.d(
                    TAG,
                    "start - sampleTransformations -- activitySamples=${activitySamples?.size}, status=$status"
                )
                if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                    samples = activitySamples
                    samplesLoaded = true
                    coroutineScope.launch {
                        val filteredSamples = withContext(ioDispatcher) {
                            filterSamplesForDate(mDate, samples)
                        }
                        // Mirrors the summary path: samples are filtered for mDate, and the chart
                        // is redrawn only when the filtered list changed or was null and the
                        // summaries have also loaded.
                        if (chartSamples == null || chartSamples != filteredSamples) {
                            chartSamples = filteredSamples
                            if (summariesLoaded && samplesLoaded) {
                                showDetailChart()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Only the summary and sample observers are removed here; release
        // detaches the workout observer.
        summaryTransformations.removeObservers(mView as CaloriesDetailFragment)
        sampleTransformations.removeObservers(mView as CaloriesDetailFragment)
    }

    companion object {
        private const val TAG = "CaloriesDetailPresenter"
    }
}
