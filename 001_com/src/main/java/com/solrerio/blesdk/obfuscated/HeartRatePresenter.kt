/*
 * Drives a screen that shows heart-rate data for one selected day, taken from week-sized queries.
 * setDate works out the week range for the date and pushes it into dateRange. Two switchMaps then
 * query summaries and samples for that range. The observers registered in start cache each
 * non-loading result and redraw the day range and the chart. Workout sessions are re-queried
 * through a paging listing on every date change, after the previous listing's observer is
 * detached. start must run before results can reach the view, and every cast requires mView to be
 * a HeartRateDetailFragment.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import androidx.lifecycle.switchMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.Listing
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WorkoutSessionRepository
import com.portfolio.platform.data.source.local.FitnessDataDao
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase
import com.portfolio.platform.enums.Status
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.helper.PagingRequestHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.abs

class HeartRatePresenter(
    private val mView: HeartRateDetailContract.HeartRateSummaryView,
    private val mHeartRateSummaryRepository: HeartRateSummaryRepository,
    private val mHeartRateSampleRepository: HeartRateSampleRepository,
    private val mUserRepository: UserRepository,
    private val mWorkoutSessionRepository: WorkoutSessionRepository,
    private val mFitnessDataDao: FitnessDataDao,
    private val mWorkoutDao: WorkoutDao,
    private val mWorkoutDatabase: FitnessDatabase,
    private val appExecutors: AppExecutors
) : HeartRateDetailContract.HeartRateSummaryPresenterBase(), PagingRequestHelper.Listener {

    companion object {
        private const val TAG = "HeartRateDetailPresenter"
    }

    private var mDate = Date()
    private var mUserRegisterDate: Date? = null
    /**
     * Holds the current week as (start, end). Setting it triggers both switchMaps below, so each
     * new range costs two repository queries.
     */
    private val dateRange = MutableLiveData<Pair<Date, Date>>()
    private val summaryTransformations: LiveData<Resource<List<DailyHeartRateSummary>>>
    private val sampleTransformations: LiveData<Resource<List<HeartRateSample>>>
    private var workoutSessionsListing: Listing<WorkoutSession>? = null
    /**
     * Last non-loading summary and sample lists for the whole week. They become null when a
     * resource carries null data.
     */
    private var mHeartRateSummaries: List<DailyHeartRateSummary>? = ArrayList()
    /**
     * Summary last sent to the view, compared in showDayDetail to skip repeated updates.
     */
    private var mDailyHeartRateSummary: DailyHeartRateSummary? = null
    private var mHeartRateSamples: List<HeartRateSample>? = ArrayList()
    /**
     * Samples of mDate last drawn, compared in showDetailChart to skip redrawing an unchanged
     * chart.
     */
    private var mHeartRateSamplesOfDate: MutableList<HeartRateSample>? = null
    private var mDistanceUnit: Unit = Unit.METRIC

    init {
        // Each new range replaces the source LiveData, so only the latest range's result reaches
        // the observers.
        summaryTransformations = dateRange.switchMap { input ->
            return@switchMap mHeartRateSummaryRepository.getHeartRateSummaries(input.first, input.second, true)
        }
        sampleTransformations = dateRange.switchMap { input ->
            return@switchMap mHeartRateSampleRepository.getHeartRateSamples(input.first, input.second, true)
        }
    }

    override fun loadDataForDate(date: Date) {
        loadWorkoutSessions(date)
    }

    override fun restoreState(outState: Bundle) {
        // Stores the selected day as epoch milliseconds under "KEY_LONG_TIME" in the bundle passed
        // in.
        outState.putLong("KEY_LONG_TIME", mDate.time)
    }

    fun attachPresenter() {
        mView.setPresenter(this)
    }

    override fun setDate(date: Date) {
        // The register date is read once on ioDispatcher and cached, so later date changes skip
        // that read.
        coroutineScope.launch {
            if (mUserRegisterDate == null) {
                mUserRegisterDate = withContext(ioDispatcher) {
                    PortfolioApp.instance.getUserRegisterDate()
                }
            }
            FLogger.local.d(TAG, "setDate - date=$date, createdAt=$mUserRegisterDate")
            mDate = date
            val startWeekDate =
                DateHelper.isOnOrAfterDay(mUserRegisterDate, date)
            val endWeekDate = DateHelper.isOnOrAfterDay(Date(), date)
            val isToday = DateHelper.isToday(date)
            mView.showDate(date, startWeekDate, isToday, !endWeekDate)
            // The result is compared day by day against the current dateRange value below to
            // decide whether to query again.
            val currentWeekRange = DateHelper.clampToWeekRange(date, mUserRegisterDate)
            val rangeDate = dateRange.value
            FLogger.local.d(
                TAG,
                "setDate - rangeDateValue=$rangeDate, newRange=${Pair(currentWeekRange.first, currentWeekRange.second)}"
            )
            // Only a changed week range is pushed. That makes both switchMaps query again. A date
            // inside the same week instead re-renders from the cached lists. Workouts reload for
            // either.
            if (rangeDate == null
                || !DateHelper.isSameDay(rangeDate.first, currentWeekRange.first)
                || !DateHelper.isSameDay(
                    rangeDate.second, currentWeekRange.second
                )
            ) {
                dateRange.value = Pair(currentWeekRange.first, currentWeekRange.second)
                // Here showDayDetail and showDetailChart are not called directly; they run when
                // the observers receive the new week's non-loading results.
                loadWorkoutSessions(mDate)
            } else {
                showDayDetail()
                showDetailChart()
                loadWorkoutSessions(mDate)
            }
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            val currentUser = withContext(ioDispatcher) {
                mUserRepository.getCurrentUser()
            }
            // Falls back to METRIC when there is no current user. loadWorkoutSessions passes this
            // unit to the view.
            mDistanceUnit = currentUser?.distanceUnit ?: Unit.METRIC
            // Observed with the fragment as lifecycle owner. DATABASE_LOADING results are skipped,
            // so the cached lists keep their previous values until real data arrives.
            summaryTransformations.observe(
                (mView as HeartRateDetailFragment),
                Observer<Resource<List<DailyHeartRateSummary>>> { result ->
                    FLogger.local.d(
                        TAG, "start - summaryTransformations -- status=${result?.status}, " +
                        "resource=${result?.data}, status=${result?.status}"
                    )
                    result?.let { resource ->
                        if (resource.status == Status.DATABASE_LOADING) {
                            return@Observer
                        }

                        // After the cache is replaced, the summary for the current mDate is looked
                        // up again, which also covers a date change inside the same week.
                        mHeartRateSummaries = resource.data
                        showDayDetail()
                    }
                })
            sampleTransformations.observe(
                (mView as LifecycleOwner),
                Observer<Resource<List<HeartRateSample>>> { result ->
                    FLogger.local.d(
                        TAG, "start - sampleTransformations -- status=${result?.status}, " +
                        "resource=${result?.data}, status=${result?.status}"
                    )
                    result?.let { resource ->
                        if (resource.status == Status.DATABASE_LOADING) {
                            return@Observer
                        }

                        mHeartRateSamples = resource.data
                        showDetailChart()
                    }
                })
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Both casts refer to the same view object, so both observers are removed from one
        // lifecycle owner.
        sampleTransformations.removeObservers((mView as HeartRateDetailFragment))
        summaryTransformations.removeObservers((mView as LifecycleOwner))
    }

    /**
     * Runs showNextDate first to detach the previous listing's observer and paging listener. It
     * then builds a new listing that registers this presenter as the listener, so onStatusChanged
     * can retry it.
     */
    private fun loadWorkoutSessions(date: Date) {
        showNextDate()
        workoutSessionsListing = mWorkoutSessionRepository.getWorkoutSessionsPaging(
            date, mWorkoutSessionRepository,
            mFitnessDataDao, mWorkoutDao, mWorkoutDatabase, appExecutors, this
        )
        workoutSessionsListing!!.pagedList.observe(mView as HeartRateDetailFragment, Observer {
            FLogger.local.d(
                TAG, "getWorkoutSessionsPaging observed size = ${it.size}"
            )
            // For a Diana serial the flag tells whether the page has any sessions. Every other
            // device gets true even for an empty page.
            if (DeviceHelper.isDianaSerial(PortfolioApp.instance.activeDeviceSerial)) {
                if (it.toMutableList().isEmpty()) {
                    mView.showWorkoutSessions(false, mDistanceUnit, it)
                } else {
                    mView.showWorkoutSessions(true, mDistanceUnit, it)
                }
            } else {
                mView.showWorkoutSessions(true, mDistanceUnit, it)
            }
        })
    }

    override fun showNextDate() {
        // Any failure during teardown is caught and logged, so the new listing is still created
        // afterwards.
        try {
            workoutSessionsListing?.pagedList?.removeObservers((mView as HeartRateDetailFragment))
            mWorkoutSessionRepository.removePagingListener()
        } catch (e: Exception) {
            FLogger.local.e(
                TAG, "removeDataSourceObserver - ex=${e.printStackTrace()}"
            )
        }
    }

    override fun startTracking() {
        // Steps one day back through setDate, so a step across a week boundary queries again and a
        // step within the week re-renders from cache. stopTracking steps forward the same way.
        val prevDate = DateHelper.getYesterday(mDate)
        setDate(prevDate)
    }

    override fun stopTracking() {
        val nextDate = DateHelper.getTomorrow(mDate)
        setDate(nextDate)
    }

    override fun onStatusChanged(report: PagingRequestHelper.StatusReport) {
        // status data report
        FLogger.local.d(TAG, "retry all failed request")
        // Every status report triggers a retry of failed requests, and the report's contents are
        // not read. Nothing happens before a listing exists.
        workoutSessionsListing?.retry?.invoke()
    }

    private fun showDayDetail() = coroutineScope.launch {
        val summary = withContext(ioDispatcher) {
            findSummary(mDate, mHeartRateSummaries)
        }
        // Uses equals, so an equal summary from a fresh query causes no redraw. A missing summary
        // or missing fields show as 0.
        if (mDailyHeartRateSummary == null || mDailyHeartRateSummary != summary) {
            mDailyHeartRateSummary = summary
            mView.showHeartRateRange(
                mDailyHeartRateSummary?.resting?.value ?: 0,
                mDailyHeartRateSummary?.max ?: 0
            )
        }
    }


    private fun findSummary(
        date: Date,
        all: List<DailyHeartRateSummary>?
    ): DailyHeartRateSummary? {
        // Takes the first summary on the same day, so later duplicates for that day are ignored. A
        // null list yields null.
        return all?.firstOrNull {
            DateHelper.isSameDay(it.date, date)
        }
    }

    private fun filterSamplesOfDate(
        date: Date,
        all: List<HeartRateSample>?
    ): MutableList<HeartRateSample>? {
        // Builds a new list, so the in-place sort in showDetailChart leaves mHeartRateSamples
        // unchanged.
        return all?.asSequence()?.filter {
            DateHelper.isSameDay(it.date, date)
        }?.toMutableList()
    }


    /**
     * Turns fractional hours into a signed HH:MM string. For example, 5.5 gives "+05:30", and
     * -3.75 gives hour 3 and minute abs(-0.75)*60 = 45, so "-03:45". Null gives an empty string.
     */
    private fun formatTimeOffset(timeOffset: Float?): String {
        val timeOffsetFloat = timeOffset ?: return ""
        val hour = abs(timeOffsetFloat).toInt()
        val minute =
            (abs(timeOffsetFloat % 1) * 60).toInt()
        val timeString = String.format("%02d:%02d", hour, minute)
        return if (timeOffsetFloat >= 0) "+$timeString" else "-$timeString"
    }

    private fun showDetailChart() = coroutineScope.launch {
        FLogger.local.d(TAG, "showDetailChart")
        val summary = withContext(ioDispatcher) {
            filterSamplesOfDate(
                mDate,
                mHeartRateSamples
            )
        }
        if (mHeartRateSamplesOfDate != null && mHeartRateSamplesOfDate == summary) {
            return@launch
        }
        // Cached before sorting. Because this is the same list object, the cache holds the sorted
        // order.
        mHeartRateSamplesOfDate = summary

        withContext(ioDispatcher) {
            summary?.sortBy { it.startTime.millis }
        }

        // Get start time of first HeartRateSample, defaults to start of day
        val startOfDay = if (summary != null && summary.isNotEmpty()) {
            // Midnight in the first sample's own zone, after sorting by start time, becomes minute
            // zero for every chart position.
            summary[0].startTime.withTimeAtStartOfDay().millis
        } else {
            DateHelper.getStartOfDay(mDate).time
        }
        val maxHR = withContext(ioDispatcher) {
            // The highest per-sample max of the day, or 0 with no samples. It decides which bars
            // plot their max below.
            summary?.maxByOrNull { it.max }?.max ?: 0
        }
        val listTodayHeartRateModel = mutableListOf<TodayHeartRateModel>()
        val listTimeZoneChange: MutableList<Triple<Int, Pair<Int, Float>, String>> =
            mutableListOf()
        // This sentinel makes the first sample record a timezone entry unless its offset is
        // exactly -1 second.
        var previousTimeZoneOffset = -1
        withContext(ioDispatcher) {
            summary?.forEach {
                // Minutes from startOfDay. A sample from 10:00 to 10:05 gives start 600, end 605
                // and middle (600+605)/2 = 602 by integer division.
                val start = (it.startTime.millis.minus(startOfDay)).div(
                    60000
                )
                val end = (it.endTime.millis.minus(startOfDay)).div(
                    60000
                )
                val middle = start.plus(end).div(2)
                // An entry is added only when the offset changes: (middle minute, (hour of day,
                // offset in hours), label). For example, 25200 s gives "+07:00", and -12600 s
                // gives hours abs(-3) and minutes abs(-210 rem 60) = 30, so "-03:30".
                if (it.timezoneOffsetInSecond != previousTimeZoneOffset) {
                    val timeZoneHour = it.startTime.hourOfDay
                    val showHour = TimeHelper.getHourLabel(timeZoneHour)
                    val timeZoneMinute =
                        String.format(
                            "%02d:%02d", abs(
                                it.timezoneOffsetInSecond.div(3600)
                            ),
                            abs(it.timezoneOffsetInSecond.div(60)
                                .rem(60))
                        )
                    val operator =
                        if (it.timezoneOffsetInSecond >= 0) '+' else '-'
                    listTimeZoneChange.add(
                        Triple(
                            middle.toInt(),
                            Pair(
                                timeZoneHour,
                                it.timezoneOffsetInSecond.toFloat() / 3600
                            ),
                            "$showHour$operator$timeZoneMinute"
                        )
                    )
                    previousTimeZoneOffset = it.timezoneOffsetInSecond
                }
                if (listTodayHeartRateModel.isNotEmpty()) {
                    val lastItem = listTodayHeartRateModel.last()
                    // A jump of more than one minute adds a zero-valued filler from the last end
                    // to this start. With last end 605 and start 610, the filler spans 605 to 610.
                    // Its middle is the current sample's middle.
                    if (start - lastItem.endTime > 1) {
                        listTodayHeartRateModel.add(
                            TodayHeartRateModel(
                                0,
                                0,
                                0,
                                lastItem.endTime,
                                start.toInt(),
                                middle.toInt()
                            )
                        )
                    }
                }
                // The bar holding the day's peak plots its max so the peak is visible. Others plot
                // their average, truncated.
                listTodayHeartRateModel.add(
                    TodayHeartRateModel(
                        if (it.max == maxHR) it.max else it.average.toInt(),
                        it.min,
                        it.max,
                        start.toInt(),
                        end.toInt(),
                        middle.toInt()
                    )
                )
            }
        }
        FLogger.local.d(
            TAG,
            "listTimeZoneChange=${GsonExtension.toJsonString(listTimeZoneChange)}"
        )

        // Only with two or more distinct offsets is the day stretched or shrunk by (first offset −
        // last offset) in minutes. For example, +7.0 to +9.0 gives −120, so the chart spans 1320
        // minutes. When the signs differ, the sign is opposite to the last offset's: −2.0 to +3.0
        // gives −300, and +3.0 to −2.0 gives +300.
        val minuteOfDay: Int = if (listTimeZoneChange.isNotEmpty() && listTimeZoneChange.size > 1) {
            val offsetStart = listTimeZoneChange[0].second.second
            val offsetEnd = listTimeZoneChange[listTimeZoneChange.lastIndex].second.second
            var tempMinuteOfDay = (offsetStart.minus(offsetEnd).times(60)).toInt()
            tempMinuteOfDay = if ((offsetStart < 0 && offsetEnd < 0) || (offsetStart >= 0 && offsetEnd >= 0)) {
                tempMinuteOfDay
            } else {
                if (offsetEnd < 0) {
                    abs(tempMinuteOfDay)
                } else {
                    -abs(tempMinuteOfDay)
                }
            }
            //check list first & last epoch
            val listOffsetStart = listTimeZoneChange.filter { it.second.second == offsetStart }.map { it.second }.map { it.first }
            // If no entry with the first offset sits at hour 0, a "12a" marker at minute 0 is put
            // at the front of the list.
            if (!listOffsetStart.contains(0)) {
                listTimeZoneChange.add(
                    0,
                    Triple(0, Pair(0, offsetStart), "12a${formatTimeOffset(offsetStart)}")
                )
            }
            val listOffsetEnd = listTimeZoneChange.filter { it.second.second == offsetEnd }.map { it.second }.map { it.first }
            // The closing marker goes at tempMinuteOfDay + 1440, which is the chart's end. For
            // example, -120 puts it at minute 1320.
            if (!listOffsetEnd.contains(24)) {
                listTimeZoneChange.add(
                    Triple(tempMinuteOfDay + 24 * 60, Pair(24, offsetEnd), "12a${formatTimeOffset(offsetEnd)}")
                )
            }
            tempMinuteOfDay
        } else {
            // With zero or one offset no markers are shown, and the chart spans a plain 1440
            // minutes.
            listTimeZoneChange.clear()
            0
        }
        val minutesOfDay = minuteOfDay + 24 * 60
        FLogger.local.d(TAG, "minutesOfDay=$minutesOfDay")
        // The view receives the chart length in minutes, the bars and gap fillers in start order,
        // and any timezone markers.
        mView.showHeartRateSamples(minutesOfDay, listTodayHeartRateModel, listTimeZoneChange)
    }
}
