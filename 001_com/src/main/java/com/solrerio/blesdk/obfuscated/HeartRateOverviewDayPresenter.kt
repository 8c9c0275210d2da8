/*
 * Loads today's heart-rate samples and workout sessions from their repositories as LiveData and
 * turns them into chart data for a day view. start() first refreshes the LiveData through
 * loadData() and then observes both streams with the fragment as lifecycle owner; stop() detaches
 * those observers. Workout updates go straight to the view. Sample updates are sorted and
 * converted inside a coroutine by TodayHeartRateProcessor into minute-based segments, gap fillers
 * and timezone-change markers. Both observers ignore DATABASE_LOADING emissions and react to every
 * other status.
 */
package com.solrerio.blesdk.obfuscated

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.WorkoutSessionRepository
import com.portfolio.platform.enums.Status
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Date
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * The view passed in must be a HeartRateOverviewDayFragment, because start() and stop() cast it to
 * one to use it as the LifecycleOwner.
 */
class HeartRateOverviewDayPresenter(
    private val view: HeartRateOverviewDayContract.View,
    private val heartRateSampleRepository: HeartRateSampleRepository,
    private val workoutSessionRepository: WorkoutSessionRepository
) :
    HeartRateOverviewDayContract.Presenter() {
    /**
     * Day whose data is currently loaded; loadData() compares it with today to decide whether to
     * query again, and process() falls back to it when there are no samples.
     */
    private lateinit var date: Date
    /**
     * Both start as empty placeholders and are replaced by repository LiveData in loadData();
     * observers left on a replaced instance are not moved to the new one.
     */
    private var heartRateSamplesLiveData: LiveData<Resource<List<HeartRateSample>>> = MutableLiveData()
    private var workoutSessionsLiveData: LiveData<Resource<List<WorkoutSession>>> = MutableLiveData()

    fun setupPresenter() {
        view.setPresenter(this)
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        // Must come before the observe calls, because loadData() may swap the LiveData instances
        // and observing first would bind to the discarded ones.
        loadData()
        // Observe HeartRateSamples
        heartRateSamplesLiveData.observe(view as HeartRateOverviewDayFragment, HeartRateSamplesObserver())

        // Observe WorkoutSessions
        workoutSessionsLiveData.observe(view as HeartRateOverviewDayFragment, object : Observer<Resource<List<WorkoutSession>>> {
            override fun onChanged(resourceWorkoutSessions: Resource<List<WorkoutSession>>) {
                val status = resourceWorkoutSessions.resourceStatus
                val workoutSessions = resourceWorkoutSessions.data
                FLogger.local.d(
                    TAG, "start - mWorkoutSessions -- workoutSessions=${workoutSessions?.size}, " +
                            "status=$status"
                )
                // Any status other than loading, including errors, shows the list, or the empty
                // state when the data is null or empty.
                when (status) {
                    Status.DATABASE_LOADING -> return
                    else -> {
                        if (workoutSessions != null && workoutSessions.isNotEmpty()) {
                            view.showWorkoutSessions(true, workoutSessions)
                        } else {
                            view.showWorkoutSessions(false, arrayListOf())
                        }
                    }
                }
            }
        })
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        // Uses the same fragment owner that start() observed with, so the observers added there
        // are removed.
        heartRateSamplesLiveData.removeObservers(view as HeartRateOverviewDayFragment)
        workoutSessionsLiveData.removeObservers(view as HeartRateOverviewDayFragment)
    }

    fun loadData() {
        // Queries again only on first use or after the day has changed; otherwise the existing
        // LiveData and whatever it holds is reused.
        if (!this::date.isInitialized || !DateHelper.isToday(
                date
            )
        ) {
            val now = Date()
            date = now
            FLogger.local.d(TAG, "loadData - mDate=$now")
            // The current instant is passed as both the start and the end of the range.
            heartRateSamplesLiveData = heartRateSampleRepository.getHeartRateSamples(now, now, false)
            workoutSessionsLiveData = workoutSessionRepository.getWorkoutSessions(now, now, true)
        } else {
            FLogger.local.d(TAG, "loadData - mDate=$date")
        }
    }

    // Formats an offset in hours as "+HH:mm" / "-HH:mm"
    private fun formatTimezoneOffset(offset: Float?): String {
        // Example: 5.5 gives "+05:30" and -3.75 gives "-03:45"; null gives an empty string, so the
        // label gets no offset suffix.
        if (offset != null) {
            val offsetString = String.format(
                "%02d:%02d",
                abs(offset).toInt(),
                ((abs(offset) % 1) * 60).toInt()
            )
            return if (offset >= 0) "+$offsetString" else "-$offsetString"
        }
        return ""
    }

    /**
     * Each non-loading emission gets a fresh TodayHeartRateProcessor in its own coroutine, so
     * repeated emissions each lead to their own showChartData call.
     */
    private inner class HeartRateSamplesObserver : Observer<Resource<List<HeartRateSample>>> {
        override fun onChanged(resourceHeartRateSamples: Resource<List<HeartRateSample>>) {
            val status = resourceHeartRateSamples.resourceStatus
            val heartRateSamples = resourceHeartRateSamples.data
            FLogger.local.d(
                TAG, "start - mHeartRateSamples -- heartRateSamples=${heartRateSamples?.size}, " +
                        "status=$status"
            )
            when (status) {
                Status.DATABASE_LOADING -> return
                else -> {
                    coroutineScope.launch {
                        TodayHeartRateProcessor(heartRateSamples).process()
                    }
                }
            }
        }

        /**
         * Orders samples by start time, ascending; the gap filling and the offset tracking in
         * process() walk the list in this order.
         */
        inner class HeartRateSourceComparator : Comparator<HeartRateSample> {
            override fun compare(o1: HeartRateSample, o2: HeartRateSample): Int {
                return compareValues(
                    o1.startTime.millis,
                    o2.startTime.millis
                )
            }
        }

        inner class TodayHeartRateProcessor(data: List<HeartRateSample>?) {
            var data: List<HeartRateSample>? = null

            init {
                this.data = data
            }

            suspend fun process() {
                val listTodayHeartRateModel = mutableListOf<TodayHeartRateModel>()
                withContext(ioDispatcher) {
                    // Sorts the list in place; lists with zero or one sample are left alone.
                    if (data != null && data!!.size > 1) {
                        Collections.sort(data, HeartRateSourceComparator())
                    }
                }
                var startOfDay: Long = 0
                // Minute offsets are measured from midnight of the earliest sample, or from
                // midnight of the loaded date when there are no samples.
                if (data != null && data!!.isNotEmpty()) {
                    startOfDay = data!![0].startTime.withTimeAtStartOfDay().millis
                } else {
                    startOfDay = DateHelper.getStartOfDay(date).time
                }

                // get max HR for peak
                val maxHR = withContext(ioDispatcher) {
                    // Is 0 when data is null or empty.
                    data?.maxByOrNull { it.max }?.max ?: 0
                }
                // -1 marks "no offset seen yet", so the first sample records a marker unless its
                // offset is exactly -1 second.
                var previousTimeZoneOffset = -1
                val listTimeZoneChange = mutableListOf<Triple<Int, Pair<Int, Float>, String>>()
                withContext(ioDispatcher) {
                    if (data != null) {
                        for (sample: HeartRateSample in data!!) {
                            // Integer division truncates to whole minutes. For example, a sample
                            // from 10:03:40 to 10:08:10 gives start 603, end 608 and middle 605.
                            val startMinute = (sample.startTime.millis - startOfDay) / DateUtils.MINUTE_IN_MILLIS
                            val endMinute = (sample.endTime.millis - startOfDay) / DateUtils.MINUTE_IN_MILLIS
                            val middleMinute = (endMinute + startMinute) / 2
                            if (sample.timezoneOffsetInSecond != previousTimeZoneOffset) {
                                val hourOfDay = sample.startTime.hourOfDay
                                val hourLabel = TimeHelper.getHourLabel(hourOfDay)
                                // Splits the offset into hours and minutes: 19800 s gives "05:30"
                                // and -12600 s gives "03:30", which becomes "-03:30" once the sign
                                // is added.
                                val offsetString = String.format(
                                    "%02d:%02d",
                                    abs(sample.timezoneOffsetInSecond / 3600),
                                    abs(sample.timezoneOffsetInSecond / 60 % 60)
                                )
                                val signedOffset =
                                    if (sample.timezoneOffsetInSecond >= 0) "+$offsetString" else "-$offsetString"
                                // Each marker holds the sample's middle minute, its hour of day
                                // paired with the offset in fractional hours, and the hour label
                                // joined to the signed offset.
                                listTimeZoneChange.add(
                                    Triple(
                                        middleMinute.toInt(),
                                        Pair(hourOfDay, sample.timezoneOffsetInSecond / 3600.0F),
                                        hourLabel + signedOffset
                                    )
                                )
                                previousTimeZoneOffset = sample.timezoneOffsetInSecond
                            }
                            if (listTodayHeartRateModel.isNotEmpty()) {
                                val lastModel = listTodayHeartRateModel.last()
                                // fill the gap since the previous sample with an empty entry
                                if (startMinute - lastModel.endTime > 1L) {
                                    // Only gaps longer than one minute get a zero entry. For
                                    // example, a last end of 100 and a next start of 105 add (0,
                                    // 0, 0, 100, 105) plus the current sample's middle minute.
                                    listTodayHeartRateModel.add(
                                        TodayHeartRateModel(
                                            0,
                                            0,
                                            0,
                                            lastModel.endTime,
                                            startMinute.toInt(),
                                            middleMinute.toInt()
                                        )
                                    )
                                }
                            }

                            // Samples that reach the day's peak are plotted with their max instead
                            // of their average, so their plotted value equals the peak.
                            var average = sample.average.toInt()
                            if (sample.max == maxHR) {
                                average = sample.max
                            }
                            listTodayHeartRateModel.add(
                                TodayHeartRateModel(
                                    average,
                                    sample.min,
                                    sample.max,
                                    startMinute.toInt(),
                                    endMinute.toInt(),
                                    middleMinute.toInt()
                                )
                            )
                        }
                    }
                }

                FLogger.local.d(TAG, "listTimeZoneChange=${GsonExtension.toJsonString(listTimeZoneChange)}")
                var realEndValue1 = 0
                // With one marker or none, the list is cleared and the day stays at 1440 minutes.
                if (listTimeZoneChange.size > 1) {
                    val startRaw = (listTimeZoneChange.first().second.second)
                    val endRaw = (listTimeZoneChange.last().second.second)
                    if (startRaw < 0 && endRaw < 0 || startRaw >= 0 && endRaw >= 0) {
                        // Same sign: for example, a start of +2.0 h and an end of +5.0 h give (2 -
                        // 5) * 60 = -180, which shortens the day to 1260 minutes.
                        realEndValue1 = ((startRaw - endRaw) * 60).toInt()
                    } else {
                        // Mixed signs take the magnitude of the difference and give it the opposite
                        // sign of endRaw, e.g. start 2.0 and end -5.0 give 420.
                        var realStartValue = ((startRaw - endRaw) * 60).toInt()
                        realEndValue1 = realStartValue.absoluteValue
                        realEndValue1 = if (endRaw < 0) realEndValue1 else -realEndValue1
                    }

                    // Prepends a marker at minute 0 labelled with the first offset, unless a
                    // marker with that offset already sits at hour 0.
                    val start = listTimeZoneChange.filter { it.second.second == startRaw }
                    val startHours = start.map { it.second.first }
                    if (!startHours.contains(0)) {
                        listTimeZoneChange.add(
                            0, Triple(
                                0, Pair(
                                    0, startRaw
                                ), "12a" + formatTimezoneOffset(startRaw)
                            )
                        )
                    }

                    val end = listTimeZoneChange.filter { it.second.second == endRaw }
                    val endHours = end.map { it.second.first }
                    // Appends a marker at hour 24, placed at the adjusted day length, for example
                    // minute 1260 in the same-sign example, unless one with the last offset
                    // already has hour 24.
                    if (!endHours.contains(24)) {
                        listTimeZoneChange.add(
                            Triple(
                                realEndValue1 + 1440, Pair(
                                    24, endRaw
                                ), "12a" + formatTimezoneOffset(endRaw)
                            )
                        )
                    }
                } else {
                    realEndValue1 = 0
                    listTimeZoneChange.clear()
                }
                // Total minutes the chart spans: 1440 plus the shift between the first and last
                // offsets.
                val realEndValue = realEndValue1 + 1 * 24 * 60
                FLogger.local.d(TAG, "minutesOfDay=$realEndValue")
                // Runs in the launching coroutine's context after the IO blocks have finished,
                // with the models in time order and the markers in the order they were added.
                view.showChartData(realEndValue, listTodayHeartRateModel, listTimeZoneChange)
            }
        }
    }

    companion object {
        private const val TAG = "HeartRateOverviewDayPresenter"
    }
}
