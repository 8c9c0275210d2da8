/*
 * Converts device sync batches (lists of FitnessDataWrapper) into app records: quarter-hour
 * activity samples with daily summaries and Google Fit samples, active-time intervals, sleep
 * sessions with heart-rate statistics, and a flat goal-tracking list. Each list converter returns
 * an empty result for an empty list and otherwise sorts the wrappers by start time first. The
 * activity converter also groups wrappers by timezone offset before sorting by start time.
 * getListActivityData keeps one open sample and one open summary while it walks the minutes. It
 * flushes the sample into the lists, and into the summary through calculateSample, whenever the
 * quarter-hour, day or timezone run changes. DateTime.toDate(local) supplies the local-day Date
 * used to find an existing summary when a new timezone run starts.
 */
package com.solrerio.blesdk.obfuscated

import android.text.format.DateUtils
import com.solrerio.fitness.SleepState
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.ActivityIntensities
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import com.portfolio.platform.data.model.sleep.SleepSessionHeartRate
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample
import com.portfolio.platform.enums.FitnessSourceType
import com.portfolio.platform.service.syncmodel.WrapperSleepStateChange
import com.portfolio.platform.service.syncmodel.WrapperTapEventSummary
import org.joda.time.DateTime
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

private const val TAG = "SyncDataExtensions"

/**
 * Extension function to convert DateTime to Java Date object.
 * @param local true to convert through the local date-time, false to convert the instant
 */
fun DateTime.toDate(local: Boolean): Date {
    // With local set, the Date carries the DateTime's wall-clock fields read in the JVM default
    // zone, so the instant shifts when the DateTime's zone differs. getListActivityData relies on
    // this to match summaries by calendar day.
    return if (local) {
        this.toLocalDateTime().toDate()
    } else {
        // A member function takes precedence over an extension, so this calls Joda's own toDate()
        // and does not recurse.
        this.toDate()
    }
}

/**
 * Returns the raw samples, the daily summaries and the Google Fit samples. Sorting by timezone
 * offset before start time makes wrappers with the same offset adjacent, so each offset forms one
 * run handled under a single TimeZone.
 */
fun List<FitnessDataWrapper>.getListActivityData(serial: String,
                        userId: String,
                        privateFields: Long): Triple<List<ActivitySample>, List<ActivitySummary>, List<GFitSample>> {
    FLogger.local.d(TAG, "getListActivityData")
    val sampleRawList = arrayListOf<ActivitySample>()
    val summaryList = arrayListOf<ActivitySummary>()
    val gFitList = arrayListOf<GFitSample>()

    if (this.isEmpty()) {
        return Triple(sampleRawList, summaryList, gFitList)
    }
    val sorted = this.sortedWith(compareBy<FitnessDataWrapper>({
        it.timezoneOffsetInSecond
    }, {
        it.getStartLongTime()
    }))
    // The opening sample is zeroed and starts at the first wrapper's start, truncated to the
    // minute. When that wrapper's series match, its index-0 minute falls in this same quarter and
    // is accumulated into the sample rather than starting a new one.
    val currentSampleTimezone: Int = sorted[0].timezoneOffsetInSecond
    var currentStartTime = sorted[0].getStartTimeTZ().withSecondOfMinute(0).withMillisOfSecond(0)
    var currentEndTime = currentStartTime.plusMinutes(1)
    var currentHour = currentStartTime.hourOfDay
    var currentMinute = currentStartTime.minuteOfHour
    var currentTimezone: TimeZone = DateHelper.getTimeZoneForOffset(currentSampleTimezone)
    var currentActivitySample =
        ActivitySample(
            userId,
            currentStartTime.toLocalDateTime().toDate(),
            currentStartTime,
            currentEndTime,
            0.0,
            0.0,
            0.0,
            0,
            ActivityIntensities(),
            currentSampleTimezone,
            serial,
            privateFields
        )
    // The opening summary is seeded from the zeroed sample, so it starts at zero totals in the
    // first run's timezone.
    var summary: ActivitySummary =
        ActivitySummaryFactory.createActivitySummary(
            sorted[0].getStartTimeTZ(),
            currentActivitySample.steps.toDouble(),
            currentActivitySample.calories.toDouble(),
            currentActivitySample.distance.toDouble(),
            currentActivitySample.activeTime,
            currentActivitySample.intensityDistInSteps.intensitiesInArray,
            currentTimezone.id
        )
    for ((index, fitnessData) in sorted.withIndex()) {
        val nextIndex = index + 1
        // hasMoved stays true when the next wrapper has a different offset or there is none, which
        // marks the end of a timezone run. For example, offsets [0, 0, 3600] give false, true,
        // true.
        var hasMoved = true
        // check if should add current sample even if tz is changed
        val currSampleTimeZone = fitnessData.timezoneOffsetInSecond
        val nextSampleTimezone = sorted.getOrNull(nextIndex)
        if (nextSampleTimezone != null && currSampleTimeZone == nextSampleTimezone.timezoneOffsetInSecond) {
            hasMoved = false
        }
        // The four series are read at the same index, so they must have equal length. Otherwise
        // every minute of this wrapper is skipped and logged, but the end-of-run handling below
        // still runs.
        val sameTimeIntervalData = (fitnessData.step.values.size == fitnessData.calorie.values.size
                && fitnessData.calorie.values.size == fitnessData.distance.values.size
                && fitnessData.distance.values.size == fitnessData.activeMinute.values.size)
        if (sameTimeIntervalData) {
            val stepsList = fitnessData.step.values
            // This holds the step series resolution in seconds, which sets both the offset of each
            // slot and its length.
            val secondTimeZoneOffset = fitnessData.step.resolutionInSecond
            for ((index, value) in stepsList.withIndex()) {
                val steps = value.toShort()
                // Example: a wrapper starting at 10:07:30 with a 60 s resolution gives index 3 at
                // 10:10:30. Truncation makes that 10:10, with an end time of 10:11.
                val startTime = fitnessData.getStartTimeTZ().plusMillis(index * secondTimeZoneOffset * 1000).withSecondOfMinute(0).withMillisOfSecond(0)
                val endTime = startTime.plusSeconds(secondTimeZoneOffset)
                val hourInfo = startTime.hourOfDay
                val minuteInfo = startTime.minuteOfHour
                val calories = fitnessData.calorie.values[index].toDouble()
                val distancesInCm = fitnessData.distance.values[index].toDouble()
                val intensities = ActivityIntensities().apply {
                    setIntensity(steps.toDouble())
                }
                // An active slot counts its resolution in whole minutes: 60 s gives 1 and 120 s
                // gives 2, while 30 s gives 0 through integer division.
                val activeTimeInMinute = if (fitnessData.activeMinute.values[index]) {
                    fitnessData.activeMinute.resolutionInSecond / 60
                } else {
                    0
                }
                // check in the same interval
                if (hourInfo == currentHour && minuteInfo / 15 == currentMinute / 15) {
                    currentActivitySample.steps += steps.toDouble()
                    currentActivitySample.calories += calories
                    currentActivitySample.distance += distancesInCm
                    // The end time moves to the latest minute's end, so a sample spans from its
                    // first to its last minute in the quarter.
                    currentActivitySample.endTime = endTime
                    currentActivitySample.activeTime += activeTimeInMinute
                    currentActivitySample.intensityDistInSteps.light += intensities.light
                    currentActivitySample.intensityDistInSteps.moderate += intensities.moderate
                    currentActivitySample.intensityDistInSteps.intense += intensities.intense
                    continue
                }
                // A sample is flushed only if some metric is positive. Empty quarters are dropped
                // and never touch the summary.
                if (currentActivitySample.isDataAvailable()) {
                    gFitList.add(GFitSample(
                            currentActivitySample.steps.roundToInt(),
                            currentActivitySample.distance.toFloat(),
                            currentActivitySample.calories.toFloat(),
                            currentActivitySample.startTime.millis,
                            currentActivitySample.endTime.millis))
                    // The start time id rounds the start down to the quarter, for example 10:10 to
                    // 10:00 and 10:47 to 10:45. The sample's startTime itself keeps the exact
                    // minute.
                    currentActivitySample.setStartTimeId(
                        currentActivitySample.startTime.withMinuteOfHour(currentActivitySample.startTime.minuteOfHour / 15 * 15))
                    sampleRawList.add(currentActivitySample)
                    // If the sample falls on the summary's day, it is added into the open summary.
                    // Otherwise the open summary is closed into the list, and a new one is opened
                    // and seeded with this sample's values in the current run's timezone.
                    if (DateHelper.isSameDay(summary.getDate(), currentActivitySample.date)) {
                        summary = calculateSample(summary, currentActivitySample)
                    } else {
                        summaryList.add(summary)
                        summary = ActivitySummaryFactory.createActivitySummary(DateTime(currentActivitySample.date),
                                currentActivitySample.steps,
                                currentActivitySample.calories,
                                currentActivitySample.distance,
                                currentActivitySample.activeTime,
                                currentActivitySample.intensityDistInSteps.intensitiesInArray,
                                currentTimezone.id)
                    }
                }
                currentStartTime = startTime
                currentEndTime = endTime
                currentHour = currentStartTime.hourOfDay
                currentMinute = currentStartTime.minuteOfHour
                FLogger.local.d(TAG, "getListActivityData - startTime=$currentStartTime, endTime=$currentEndTime")
                // The new sample is seeded with the current minute's values, because this minute
                // was not accumulated into the flushed sample.
                currentActivitySample = ActivitySample(
                    userId,
                    currentStartTime.toLocalDateTime().toDate(),
                    currentStartTime,
                    currentEndTime,
                    steps.toDouble(),
                    calories,
                    distancesInCm,
                    activeTimeInMinute,
                    intensities,
                    currSampleTimeZone,
                    serial,
                    privateFields)
            }
        } else {
            FLogger.local.e(TAG, "getSampleRawList(), steps, calories and distances data sizes do not match from SDK")
        }
        // At the end of a timezone run, the open sample is flushed and the summary is appended to
        // the list instead of kept open, because the next run uses another timezone.
        if (hasMoved) {
            if (currentActivitySample.isDataAvailable()) {
                // Google Fit
                gFitList.add(GFitSample(
                    currentActivitySample.steps.roundToInt(),
                    currentActivitySample.distance.toFloat(),
                    currentActivitySample.calories.toFloat(),
                    currentActivitySample.startTime.millis,
                    currentActivitySample.endTime.millis))
                // sampleRaw
                currentActivitySample.setStartTimeId(
                    currentActivitySample.startTime.withMinuteOfHour(currentActivitySample.startTime.minuteOfHour / 15 * 15))
                sampleRawList.add(currentActivitySample)

                // Summary
                if (DateHelper.isSameDay(summary.getDate(), currentActivitySample.date)) {
                    // calculateSample mutates and returns the open summary, so the summary
                    // appended here already includes this sample.
                    summaryList.add(calculateSample(summary, currentActivitySample))
                } else {
                    summaryList.add(summary)
                    summaryList.add(ActivitySummaryFactory.createActivitySummary(DateTime(currentActivitySample.date),
                            currentActivitySample.steps,
                            currentActivitySample.calories,
                            currentActivitySample.distance,
                            currentActivitySample.activeTime,
                            currentActivitySample.intensityDistInSteps.intensitiesInArray,
                            currentTimezone.id))
                }
            } else {
                // The summary is appended even when no sample is pending, so totals already
                // accumulated this run are kept.
                summaryList.add(summary)
            }
            // prepare params for new sample and summary object with new timezone
            nextSampleTimezone?.let {
                currentStartTime = it.getStartTimeTZ().withSecondOfMinute(0).withMillisOfSecond(0)
                currentEndTime = currentStartTime.plusMinutes(1)
                currentHour = currentStartTime.hourOfDay
                currentMinute = currentStartTime.minuteOfHour
                currentTimezone = DateHelper.getTimeZoneForOffset(it.timezoneOffsetInSecond)
                currentActivitySample = ActivitySample(
                    userId,
                    currentStartTime.toLocalDateTime().toDate(),
                    currentStartTime,
                    currentEndTime,
                    0.0,
                    0.0,
                    0.0,
                    0,
                    ActivityIntensities(),
                    it.timezoneOffsetInSecond,
                    serial,
                    privateFields)
                // find available summary or create new with current sample data
                val availableSummary = summaryList.firstOrNull {
                    DateHelper.isSameDay(it.getDate(), nextSampleTimezone.getStartTimeTZ().toDate(true))
                }
                summary = availableSummary?.apply {
                    summaryList.remove(this)
                } ?: ActivitySummaryFactory.createActivitySummary(
                    nextSampleTimezone.getStartTimeTZ(),
                    currentActivitySample.steps,
                    currentActivitySample.calories,
                    currentActivitySample.distance,
                    currentActivitySample.activeTime,
                    currentActivitySample.intensityDistInSteps.intensitiesInArray,
                    currentTimezone.id)
            }
        }
    }

    FLogger.local.d(TAG, "sampleRaw ${sampleRawList} \n summary ${summaryList} \n gFit ${gFitList}")
    return Triple(sampleRawList, summaryList, gFitList)
}

/**
 * Adds a sample's totals into the summary and returns that same summary object. Intensity arrays
 * are summed element by element, and the result keeps the longer length, counting missing
 * positions as 0. For example, [3, 2] plus [1, 1, 4] gives [4, 3, 4].
 */
private fun calculateSample(currentSummary: ActivitySummary, newSample: ActivitySample): ActivitySummary {
    FLogger.local.d(TAG, "calculateSample - currentSummary=$currentSummary, newSample=$newSample")

    val intensePlus = newSample.intensityDistInSteps
    val newStepsValue = newSample.steps
    val newCaloriesValue = newSample.calories
    val newDistancesValue = newSample.distance
    val newActiveTimeInMinute = newSample.activeTime
    val newSampleIntensities = intensePlus.intensitiesInArray
    val summaryIntensities = currentSummary.intensities
    val newIntensities: List<Int> = if (newSampleIntensities.size > summaryIntensities.size) {
        newSampleIntensities.mapIndexed { index, value ->
            value + summaryIntensities.getOrElse(index) { 0 }
        }.toMutableList()
    } else {
        summaryIntensities.mapIndexed { index, value ->
            value + newSampleIntensities.getOrElse(index) { 0 }
        }.toMutableList()
    }

    // update summary
    currentSummary.steps += newStepsValue
    currentSummary.calories += newCaloriesValue
    currentSummary.distance += newDistancesValue
    currentSummary.activeTime += newActiveTimeInMinute
    currentSummary.createdAt = currentSummary.createdAt
    currentSummary.intensities = newIntensities

    return currentSummary
}

/**
 * A sample counts as having data when any of steps, calories, distance or active time is positive.
 * A sample with all metrics at zero or below counts as empty.
 */
fun ActivitySample.isDataAvailable(): Boolean {
    return this.steps > 0 || this.calories > 0 || this.distance > 0 || this.activeTime > 0
}

/**
 * Emits one (startMillis, endMillis) pair for each run of consecutive active flags. Runs are
 * closed per wrapper, so two adjacent wrappers both active at the boundary yield two pairs.
 */
fun List<FitnessDataWrapper>.getActiveTimeList(): List<Pair<Long, Long>> {
    val activeTimes = arrayListOf<Pair<Long, Long>>()
    if (this.isEmpty()) {
        return activeTimes
    }
    val sorted = this.sortedWith(compareBy {
        it.getStartLongTime()
    })

    for (wrapper in sorted) {
        var start = wrapper.getStartTimeTZ()
        var isPreviousActive = false
        val resolutionInSecond = wrapper.activeMinute.resolutionInSecond
        // A wrapper with no flags is skipped, which also keeps the last() call below from running
        // on an empty list.
        if (wrapper.activeMinute.values.isEmpty()) {
            continue
        }

        for ((index, isActive) in wrapper.activeMinute.values.withIndex()) {
            // On a rising edge, the run start is set to index × resolution after the wrapper
            // start.
            if (isActive && isActive != isPreviousActive) {
                start = wrapper.getStartTimeTZ().plus(index * resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
            }
            // On a falling edge, the run closes at the start of the first inactive slot. For
            // example, flags [F, T, T, F] with 60 s from start t give (t+60000, t+180000).
            if (!isActive && isActive != isPreviousActive) {
                val end = wrapper.getStartLongTime().plus(index * resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
                activeTimes.add(Pair(start.millis, end))
            }
            isPreviousActive = isActive
        }

        // A run that reaches the last slot closes at the wrapper's end, size × resolution after
        // start. For example, [T, T] at 60 s gives an end of t+120000.
        if (wrapper.activeMinute.values.last()) {
            val end = wrapper.getStartLongTime().plus(wrapper.activeMinute.values.size * resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
            activeTimes.add(Pair(start.millis, end))
        }
    }
    return activeTimes
}

/**
 * Builds one MFSleepSession for each sleep entry, in wrapper start order and in each wrapper's own
 * order.
 */
fun List<FitnessDataWrapper>.getSleepSessions(serial: String): List<MFSleepSession> {
    val sleepSessions = arrayListOf<MFSleepSession>()
    if (this.isEmpty()) {
        return sleepSessions
    }
    val sorted = this.sortedWith(compareBy {
        it.getStartLongTime()
    })
    val gson = Gson()
    for (wrapper in sorted) {
        for (sleepData in wrapper.sleeps) {
            val startTimeId = sleepData.startTime.millis
            val normalizedSleepQuality = sleepData.normalizedSleepQuality
            val sleepDistributions = SleepDistribution(sleepData.awakeMinutes, sleepData.lightSleepMinutes, sleepData.deepSleepMinutes)
            val sleepStateChangeList = arrayListOf<WrapperSleepStateChange>()
            for (sleepStateChange in sleepData.stateChanges) {
                val (state, index) = sleepStateChange
                // Codes are matched against the enum ordinals, and unknown codes become AWAKE. The
                // stored JSON therefore only ever holds the AWAKE, SLEEP or DEEP_SLEEP ordinals.
                val sleepState = when (state) {
                    SleepState.AWAKE.ordinal -> {
                        SleepState.AWAKE
                    }
                    SleepState.SLEEP.ordinal -> {
                        SleepState.SLEEP
                    }
                    SleepState.DEEP_SLEEP.ordinal -> {
                        SleepState.DEEP_SLEEP
                    }
                    else -> {
                        SleepState.AWAKE
                    }
                }
                sleepStateChangeList.add(WrapperSleepStateChange(sleepState.ordinal, index.toLong()))
            }
            // The state changes are stored as a Gson JSON string of WrapperSleepStateChange
            // objects, not as a structured field.
            val stateChangeString = gson.toJson(sleepStateChangeList)
            val sleepHeartRate = sleepData.heartRate
            var sleepSessionHeartRate: SleepSessionHeartRate? = null
            if (sleepHeartRate != null) {
                val hrData = sleepHeartRate.values
                val hearRateResolutionInSecond = sleepHeartRate.resolutionInSecond
                // average only counts positive readings
                var validCount = 0
                // Min and max cover every reading, including zero or negative ones, but the
                // average uses positive readings only. For example, [0, 60, 71] gives min 0, max
                // 71 and average 65 (131 / 2 with integer division). With no readings, min stays
                // Short.MAX_VALUE, max stays Short.MIN_VALUE and the average is 0.
                var min = Short.MAX_VALUE
                var max = Short.MIN_VALUE
                var sum = 0
                for (index in hrData.indices) {
                    val heartRate = hrData[index].toShort()
                    if (heartRate > max) {
                        max = heartRate
                    }
                    if (heartRate < min) {
                        min = heartRate
                    }
                    if (heartRate > 0) {
                        sum += heartRate
                        validCount++
                    }
                }
                val hrAverage = if (validCount > 0) sum / validCount else 0
                sleepSessionHeartRate = SleepSessionHeartRate(hrAverage.toFloat(), max.toInt(), min.toInt(), hearRateResolutionInSecond, hrData)
            }
            // The created and updated times are both the conversion time, in epoch seconds
            // truncated to Int.
            val currentTimeInSecond = (System.currentTimeMillis() / 1000).toInt()
            // The end time in millis comes first, and the start and end are also passed as epoch
            // seconds. The sleep minutes count deep plus light sleep only, leaving out awake
            // minutes.
            val sleepSession = MFSleepSession(sleepData.endTime.millis,
                    sleepData.endTime.toDate(),
                    wrapper.timezoneOffsetInSecond,
                    serial,
                    currentTimeInSecond,
                    currentTimeInSecond,
                    normalizedSleepQuality.toDouble(),
                    FitnessSourceType.Device.ordinal,
                    (startTimeId / 1000).toInt(),
                    (sleepData.endTime.millis / 1000).toInt(),
                    sleepData.deepSleepMinutes + sleepData.lightSleepMinutes,
                    sleepDistributions,
                    stateChangeString,
                    sleepSessionHeartRate,
                    DateTime.now()
            )
            sleepSessions.add(sleepSession)
        }
    }
    FLogger.local.d(TAG, "sleepSessions $sleepSessions")
    return sleepSessions
}

/**
 * Flattens every wrapper's goal-tracking events into one list, ordered by wrapper start time and
 * keeping each wrapper's internal order.
 */
fun List<FitnessDataWrapper>.getGoalTrackings(): List<WrapperTapEventSummary> {
    val goalTrackings = arrayListOf<WrapperTapEventSummary>()
    if (this.isEmpty()) {
        return goalTrackings
    }
    val sorted = this.sortedWith(compareBy {
        it.getStartLongTime()
    })

    for (wrapper in sorted) {
        for (goalTrackingData in wrapper.goalTrackings) {
            goalTrackings.add(goalTrackingData)
        }
    }

    return goalTrackings
}
