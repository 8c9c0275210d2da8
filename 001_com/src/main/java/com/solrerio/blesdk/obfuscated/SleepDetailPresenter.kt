/*
 * Drives a one-day sleep detail screen. Each date change turns into a date range in dateRange, and
 * two switchMap chains load sleep summaries and sessions for that range from the repositories. The
 * two observers cache those lists, mark their half as loaded, and pick out the selected day's
 * entries on the IO dispatcher. The stage chart and heart-rate chart are built and pushed to the
 * view only once both halves have loaded. If a new date falls inside the range already loaded,
 * setDate reuses the cached lists rather than setting a new range.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Bundle
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.enums.Status
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.ui.view.chart.base.BarChart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

/**
 * The view doubles as the lifecycle owner, so start and stop expect it to be a
 * SleepDetailFragment.
 */
class SleepDetailPresenter constructor(
    mView: SleepDayContract.SleepDayView,
    mSummariesRepository: SleepSummariesRepository,
    mSessionsRepository: SleepSessionsRepository
) : SleepDayContract.SleepDayPresenterBase() {
    private val summariesRepository: SleepSummariesRepository = mSummariesRepository
    private val sessionsRepository: SleepSessionsRepository = mSessionsRepository

    private var createdAt: Date? = null
    /**
     * Setting this value is what makes both switchMap chains query the repositories. setDate only
     * sets it when the range's start or end day changes.
     */
    private val dateRange = MutableLiveData<Pair<Date, Date>>()
    private val summaryTransformations: LiveData<Resource<List<MFSleepDay>>>
    private val view: SleepDayContract.SleepDayView
    private var serialNumber: String? = null
    /**
     * Full lists for the loaded range, replaced by the observers. They can become null if a
     * resource carries no data.
     */
    private var sleepSummaries: List<MFSleepDay>? = arrayListOf()
    private var sleepSessions: List<MFSleepSession>? = arrayListOf()
    /**
     * The selected day's summary and sessions. The chart builders read these, and the summary also
     * sets the sleep goal used as the bar maximum.
     */
    private var sleepSummary: MFSleepDay? = null
    private var daySessions: List<MFSleepSession>? = null
    private val sessionTransformations: LiveData<Resource<List<MFSleepSession>>>
    private var mDate: Date = Date()

    /**
     * Both flags are cleared whenever a new range is requested. Charts are drawn only when both
     * are true, so one stale half never pairs with fresh data.
     */
    private var summaryLoaded: Boolean = false
    private var sessionsLoaded: Boolean = false

    /**
     * switchMap drops the previous repository LiveData when the range changes, so results for an
     * outdated range are no longer delivered.
     */
    init {
        summaryTransformations = dateRange.switchMap { input ->
            summariesRepository.getSleepSummaries(
                input.first,
                input.second,
                true
            )
        }
        sessionTransformations = dateRange.switchMap { input ->
            sessionsRepository.getSleepSessionList(
                input.first,
                input.second,
                true
            )
        }
        view = mView
    }

    /**
     * Saves the selected day as epoch milliseconds under KEY_LONG_TIME.
     */
    override fun restoreState(outState: Bundle) {
        outState.putLong(KEY_LONG_TIME, mDate.time)
    }

    fun onDetailClicked() {
        view.setPresenter(this)
    }

    /**
     * Moves the selected date one day earlier and runs the full setDate flow.
     */
    override fun startTracking() {
        setDate(DateHelper.getYesterday(mDate))
    }

    /**
     * Moves the selected date one day later.
     */
    override fun stopTracking() {
        setDate(DateHelper.getTomorrow(mDate))
    }

    override fun setDate(date: Date) {
        coroutineScope.launch {
            // The register date is fetched once on the IO dispatcher and then kept for every later
            // call.
            if (createdAt == null) {
                createdAt = withContext(ioDispatcher) {
                    PortfolioApp.instance.getUserRegisterDate()
                }
            }
            FLogger.local.d(
                TAG,
                "setDate - date=$date, createdAt=$createdAt"
            )
            mDate = date
            // These flags come from comparing the selected day with the register date and with
            // now. The view receives them along with the date.
            val isWithinCreated = DateHelper.isOnOrAfterDay(createdAt, mDate)
            val isWithinNow = DateHelper.isOnOrAfterDay(Date(), mDate)
            val isCurrentDay = DateHelper.isToday(mDate)
            view.showDate(date, isWithinCreated, isCurrentDay, !isWithinNow)

            // The range is computed from both the selected day and the register date.
            val newRange = DateHelper.clampToWeekRange(mDate, createdAt)
            val rangeDateValue = dateRange.value
            FLogger.local.d(
                TAG,
                "setDate - rangeDateValue=$rangeDateValue, newRange=${Pair(newRange.first, newRange.second)}"
            )
            // Days are compared rather than exact instants. For example, moving from one day to
            // the next inside the same range yields the same start and end days, so no new query
            // is made.
            if (rangeDateValue == null || !DateHelper.isSameDay(
                    rangeDateValue.first,
                    newRange.first
                ) || !DateHelper.isSameDay(rangeDateValue.second, newRange.second)
            ) {
                // The flags are reset before the range is set, so the observers for the new range
                // must both report before charts are redrawn.
                summaryLoaded = false
                sessionsLoaded = false
                dateRange.value = Pair(newRange.first, newRange.second)
            } else {
                // find summary
                val summary = withContext(ioDispatcher) {
                    findSleepSummary(mDate, sleepSummaries)
                }

                // find sessions
                val sessions = withContext(ioDispatcher) {
                    filterSessionsByDate(mDate, sleepSessions)
                }

                if (sleepSummary != summary) {
                    sleepSummary = summary
                }

                if (daySessions != sessions) {
                    daySessions = sessions
                }

                // The summary is shown even when none exists for that day (null). Charts still
                // wait until both halves have loaded.
                view.showSleepDay(summary)
                if (summaryLoaded && sessionsLoaded) {
                    showDetailChart()
                    showHeartRateSleepSessionChart()
                }
            }
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        serialNumber = PortfolioApp.instance.getActiveDeviceSerial()
        // Observers are bound to the fragment's lifecycle. The cast throws if the view is a
        // different class.
        summaryTransformations.observe(view as SleepDetailFragment, SummaryObserver())
        sessionTransformations.observe(view as SleepDetailFragment, SessionObserver())
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Removes every observer registered with this fragment as owner, on both LiveData chains.
        summaryTransformations.removeObservers(view as SleepDetailFragment)
        sessionTransformations.removeObservers(view as SleepDetailFragment)
    }

    /**
     * Results with any status other than NETWORK_LOADING or SUCCESS are ignored, and the previous
     * cache stays in place.
     */
    private inner class SummaryObserver : Observer<Resource<List<MFSleepDay>>> {
        override fun onChanged(t: Resource<List<MFSleepDay>>) {
            val status = t.status
            val sleepSummaries = t.component2()
            FLogger.local.d(
                TAG,
                "start - summaryTransformations -- sleepSummaries=" + sleepSummaries?.size.toString() + ", status=" + status
            )
            if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                this@SleepDetailPresenter.sleepSummaries = sleepSummaries
                summaryLoaded = true
                coroutineScope.launch() {
                    val summary = withContext(ioDispatcher) {
                        findSleepSummary(mDate, this@SleepDetailPresenter.sleepSummaries)
                    }
                    // The view is refreshed when the day's summary changes or when no summary is
                    // held yet. For example, two null lookups in a row both reach showSleepDay.
                    if (sleepSummary == null || sleepSummary != summary) {
                        sleepSummary = summary
                        view.showSleepDay(summary)
                        if (summaryLoaded && sessionsLoaded) {
                            showDetailChart()
                            showHeartRateSleepSessionChart()
                        }
                    }
                }


            }
        }
    }

    /**
     * Mirrors SummaryObserver, but a change in sessions only redraws the charts. It has no view
     * call of its own.
     */
    private inner class SessionObserver : Observer<Resource<List<MFSleepSession>>> {
        override fun onChanged(t: Resource<List<MFSleepSession>>) {
            val status = t.status
            val sleepSessions = t.component2()
            FLogger.local.d(
                TAG,
                "start - sessionTransformations -- sleepSessions=" + sleepSessions?.size.toString() + ", status=" + status
            )
            if (status == Status.NETWORK_LOADING || status == Status.SUCCESS) {
                this@SleepDetailPresenter.sleepSessions = sleepSessions
                sessionsLoaded = true
                coroutineScope.launch {
                    val sessions = withContext(ioDispatcher) {
                        filterSessionsByDate(mDate, this@SleepDetailPresenter.sleepSessions)
                    }

                    // As with summaries, a null daySessions always passes this check and can
                    // trigger chart drawing.
                    if (daySessions == null || daySessions != sessions) {
                        this@SleepDetailPresenter.daySessions = sessions
                        if (summaryLoaded && sessionsLoaded) {
                            showDetailChart()
                            showHeartRateSleepSessionChart()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one chart entry per session. Sessions whose distribution totals zero minutes are
     * skipped, so the result can be shorter than the input.
     */
    private fun transferSessionsToChart(sleepSessions: List<MFSleepSession>?): List<SleepDayAdapter.SleepUiData> {
        FLogger.local.d(
            TAG,
            "transferSleepSessionsToDetailChart - sleepSessions.size=" + sleepSessions?.size
        )
        // The goal from the currently held summary serves as both the bar maximum and the goal
        // line.
        val max = ActivityStepHelper.getSleepGoal(sleepSummary)
        val listSleepUiData = mutableListOf<SleepDayAdapter.SleepUiData>()
        sleepSessions?.forEach { session ->
            val chartModel = BarChart.ChartModel()
            var ranges: ArrayList<ArrayList<BarChart.BarPoint>> = arrayListOf()
            val sleepStates = session.sleepStateChange
            val ranges0 = arrayListOf<BarChart.BarPoint>()
            val sleepState = session.sleepState
            val start = session.realStartTime
            val totalMinutes = sleepState.getTotalMinuteBySleepDistribution()
            sleepStates?.forEach { sleepStateChange ->
                val barPoint = BarChart.BarPoint()
                // Each point stores the state-change index, the session's start time and the total
                // minutes. Only states 0, 1 and 2 are mapped, and any other value keeps the
                // BarPoint's default state.
                barPoint.setMIndex(sleepStateChange.index.toInt())
                barPoint.setMValue(start)
                barPoint.setMTotal(totalMinutes)
                when (sleepStateChange.state) {
                    0 -> barPoint.setMState(BarChart.State.LOWEST)
                    1 -> barPoint.setMState(BarChart.State.DEFAULT)
                    2 -> barPoint.setMState(BarChart.State.HIGHEST)
                }
                ranges0.add(barPoint)
            }
            ranges.add(ranges0)
            // With no state changes, the bars are replaced by a single default BarPoint, so the
            // chart still gets one series.
            if (ranges0.isEmpty()) {
                val emptyData = arrayListOf<BarChart.BarPoint>()
                emptyData.add(BarChart.BarPoint())
                ranges = arrayListOf(emptyData)
            }
            val series = BarChart.BarGroup(max, ranges, -1L, false)
            chartModel.mData.add(series)
            chartModel.mMaxValue = max
            chartModel.mGoal = max
            val awakeMinutes = sleepState.awake
            val lightMinutes = sleepState.light
            val deepMinutes = sleepState.deep
            // Deep is the remainder, so the three shares always sum to 1. For example, awake 30
            // and light 150 of 300 give 0.1, 0.5 and 0.4.
            if (totalMinutes > 0) {
                val lowPercent = awakeMinutes / totalMinutes.toFloat()
                val normalPercent = lightMinutes / totalMinutes.toFloat()
                val highPercent = 1 - (lowPercent + normalPercent)
                val uiData = SleepDayAdapter.SleepUiData(
                    chartModel,
                    lowPercent,
                    normalPercent,
                    highPercent,
                    awakeMinutes,
                    lightMinutes,
                    deepMinutes,
                    session.timezoneOffset
                )
                listSleepUiData.add(uiData)
            }
        }
        return listSleepUiData
    }

    /**
     * Turns each session's heart-rate samples into timed points tagged with a sleep state.
     * Sessions without heart-rate data add nothing.
     */
    private fun extractHeartRateData(sleepSessions: List<MFSleepSession>?): ArrayList<SleepHeartRateAdapter.SleepHeartRateUIData> {
        FLogger.local.d(
            TAG,
            "extractHeartRateDataFromSleepSession - sleepSessions.size=" + sleepSessions?.size
        )
        val listData = arrayListOf<SleepHeartRateAdapter.SleepHeartRateUIData>()
        sleepSessions?.forEach { session ->
            val sleepStates = session.sleepStateChange
            try {
                val heartRateData = session.heartRate
                if (heartRateData != null) {
                    FLogger.local.d(
                        TAG,
                        "extractHeartRateDataFromSleepSession - sleepStates.size=" + sleepStates?.size + ", heartRateData.size=" + heartRateData.values.size
                    )
                    val heartRateSleepSessionModels = arrayListOf<HeartRateSleepSessionModel>()
                    val resolutionInSecond = heartRateData.resolutionInSecond
                    var index = 0
                    var sampleMinHR = Short.MAX_VALUE
                    var sampleMaxHR = Short.MIN_VALUE
                    heartRateData.values.forEach {
                        val sampleHR = it.toShort()
                        // Zero samples are left out of the minimum but still count toward the
                        // maximum and still produce a point.
                        if (sampleMinHR > sampleHR && sampleHR != 0.toShort()) {
                            sampleMinHR = sampleHR
                        }
                        if (sampleMaxHR < sampleHR) {
                            sampleMaxHR = sampleHR
                        }
                        // The sample position times the resolution gives elapsed seconds, and
                        // dividing by 60 converts that to minutes. For example, at 60-second
                        // resolution the sample at index 5 lands at minute 5.
                        val time = resolutionInSecond * index++ / 60
                        var sleepState = -1
                        // -1 remains when the session has no state changes. For example, with
                        // changes at minutes 0, 10 and 40, minute 25 takes the state starting at
                        // 10, and minute 50 takes the last state.
                        if (sleepStates != null) {
                            // take the state whose interval contains this sample, or the last state
                            for (i in 0 until sleepStates.size) {
                                if (i < sleepStates.lastIndex) {
                                    if (sleepStates[i].index <= time && time < sleepStates[i + 1].index) {
                                        sleepState = sleepStates[i].state
                                        break
                                    }
                                } else {
                                    sleepState = sleepStates[i].state
                                }
                            }
                        }
                        val heartRateModel = HeartRateSleepSessionModel(sampleHR.toInt(), time, sleepState)
                        heartRateSleepSessionModels.add(heartRateModel)
                    }
                    // With no nonzero sample the minimum falls back to 0. With no samples at all
                    // the maximum falls back to 100.
                    if (sampleMinHR == Short.MAX_VALUE) {
                        sampleMinHR = 0
                    }
                    if (sampleMaxHR == Short.MIN_VALUE) {
                        sampleMaxHR = 100
                    }
                    listData.add(
                        SleepHeartRateAdapter.SleepHeartRateUIData(
                            heartRateSleepSessionModels,
                            session.realSleepMinutes,
                            sampleMinHR,
                            sampleMaxHR
                        )
                    )
                }
            } catch (e: Exception) {
                // A failure drops only the current session, and the loop goes on with the rest.
                FLogger.local.d(TAG, "extractHeartRateDataFromSleepSession - e=$e")
                e.printStackTrace()
            }

        }
        return listData
    }

    /**
     * Returns the first summary on the same calendar day, or null when the list is null or has no
     * match.
     */
    private fun findSleepSummary(date: Date, items: List<MFSleepDay>?): MFSleepDay? {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        FLogger.local.d(TAG, "findSleepSummary - date=$date")
        return items?.find {
            DateHelper.isSameDay(calendar.time, it.date)
        }
    }

    private fun filterSessionsByDate(date: Date, items: List<MFSleepSession>?): List<MFSleepSession>? {
        // Keeps the input order. A null list gives null rather than an empty list.
        return items?.asSequence()?.filter { DateHelper.isSameDay(it.day, date) }?.toList()
    }

    companion object {
        private const val TAG = "SleepDetailPresenter"
        const val KEY_LONG_TIME = "KEY_LONG_TIME"
    }

    private fun showDetailChart(): Job {
        return coroutineScope.launch {
            val data = withContext(ioDispatcher) {
                transferSessionsToChart(daySessions)
            }
            FLogger.local.d(TAG, "showDetailChart - data=$data")
            // Empty data leaves the previously shown stage chart untouched.
            if (data.isNotEmpty()) {
                view.showSleepSessions(data)
            }
        }
    }

    private fun showHeartRateSleepSessionChart(): Job {
        return coroutineScope.launch {
            val dataForHR = withContext(ioDispatcher) {
                extractHeartRateData(daySessions)
            }

            // The serial read in start must be set by now. For that device family an empty result
            // is padded with one blank entry, so the heart-rate chart still appears. For other
            // devices an empty result shows the empty state instead.
            if (DeviceHelper.isDianaSerial(serialNumber!!)) {
                if (dataForHR.isEmpty()) {
                    dataForHR.add(SleepHeartRateAdapter.SleepHeartRateUIData())
                }
                view.showSleepSummaries(dataForHR)
            } else {
                if (dataForHR.isEmpty()) {
                    view.showEmpty()
                } else {
                    view.showSleepSummaries(dataForHR)
                }
            }
        }
    }

}
