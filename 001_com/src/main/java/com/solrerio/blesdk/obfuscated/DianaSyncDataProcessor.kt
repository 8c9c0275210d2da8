/*
 * Turns the records from one device sync into a SyncResult and then stores it. buildSyncResult
 * hands non-empty input to calculateSyncResult. That method passes the same list to extension
 * functions for activity and sleep, and to the private builders for heart rate, workouts and the
 * Google Fit style lists, then logs totals and packs everything into one SyncResult.
 * saveSyncResult returns early unless the serial is the active device; otherwise it writes each
 * list to its repository, starts detached coroutines for third-party upload and for pushing
 * pending fitness data, and deletes the device's data log files. The object keeps no state between
 * calls besides its log tag, so buildSyncResult must run before saveSyncResult for a given sync.
 */
package com.solrerio.blesdk.obfuscated

import android.text.format.DateUtils
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample
import com.portfolio.platform.data.model.diana.heartrate.Resting
import com.portfolio.platform.data.model.diana.workout.WorkoutSession
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper
import com.portfolio.platform.data.model.fitnessdata.RestingWrapper
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitActiveTime
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitHeartRate
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOCalorie
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWODistance
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOHeartRate
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOStep
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession
import com.portfolio.platform.data.model.thirdparty.ua.UASample
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.ThirdPartyRepository
import com.portfolio.platform.data.source.WorkoutSessionRepository
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Holds no mutable state; the methods work on their arguments and call out to the loggers,
 * DateHelper, VersionUtils and the app instance.
 */
object DianaSyncDataProcessor {
    private val TAG = DianaSyncDataProcessor::class.java.name

    /**
     * Bundle passed from buildSyncResult to saveSyncResult. realTimeSteps is carried through
     * unchanged from the caller, and activeTimeList holds pairs that saveSyncResult flattens into
     * a single list of longs for GFitActiveTime.
     */
    class SyncResult(
        val realTimeSteps: Long,
        val sampleRawList: List<ActivitySample>,
        val summaryList: List<ActivitySummary>,
        val sleepSessionList: List<MFSleepSession>,
        val heartRateDataList: List<HeartRateSample>,
        val heartRateSummaryList: List<DailyHeartRateSummary>,
        val activeTimeList: List<Pair<Long, Long>>,
        val workoutSessionList: List<WorkoutSession>,
        val gFitSampleList: List<GFitSample>,
        val gFitHeartRateList: List<GFitHeartRate>,
        val gFitWorkoutSessionList: List<GFitWorkoutSession>
    )

    /**
     * Folds one closed 5-minute slot into a daily summary. The average is weighted by minute
     * counts: a summary averaging 70 over 10 minutes plus a slot averaging 80 over 5 minutes gives
     * (700 + 400) / 15 ≈ 73.3 over 15 minutes. The result keeps the summary's date and createdAt,
     * takes the current time for the next timestamp, keeps the smaller min and the larger max of
     * the two, and prefers the slot's resting value when it has one.
     */
    private fun mergeHeartRateSummary(
        summary: DailyHeartRateSummary,
        sample: HeartRateSample
    ): DailyHeartRateSummary {
        FLogger.local.d(
            TAG,
            "calculateHeartRateSummary - summary=$summary, sample=$sample"
        )
        val totalMinuteCount = summary.minuteCount + sample.minuteCount
        val totalAverage =
            (summary.average * summary.minuteCount + sample.average * sample.minuteCount) / totalMinuteCount
        //calculate min/max
        val min = if (summary.min < sample.min) summary.min else sample.min
        val max = if (summary.max > sample.max) summary.max else sample.max
        return DailyHeartRateSummary(
            totalAverage,
            summary.date,
            summary.createdAt,
            System.currentTimeMillis(),
            min,
            max,
            totalMinuteCount,
            sample.resting ?: summary.resting
        )
    }

    /**
     * Flattens every workout of every record, in the order of the input list, into WorkoutSession
     * objects tagged with serial and userId. It returns an empty list when there are no records or
     * no workouts.
     */
    private fun getWorkoutData(
        data: List<FitnessDataWrapper>,
        serial: String,
        userId: String
    ): List<WorkoutSession> {
        FLogger.local.d(TAG, "getWorkoutData")
        val workoutList = mutableListOf<WorkoutSession>()
        if (data.isEmpty()) {
            return workoutList
        }
        data.sortedWith(compareBy { it.getStartLongTime() })
        for (item in data) {
            for (valueData in item.workouts) {
                FLogger.local.d(
                    TAG,
                    "getWorkoutData - value=$valueData"
                )
                workoutList.add(
                    WorkoutSession(
                        valueData,
                        serial,
                        userId
                    )
                )
            }
        }
        return workoutList
    }

    /**
     * Sends one message to three places: the app's sync communication log for this serial, the
     * local debug log, and the remote log under the SYNC session. Most progress lines of
     * calculateSyncResult and saveSyncResult go through here.
     */
    private fun logSyncMessage(
        serial: String,
        message: String
    ) {
        PortfolioApp.instance.logCommunication(
            CommunicateMode.SYNC,
            serial,
            message
        )
        FLogger.local.d(TAG, message)
        FLogger.remote.i(
            FLogger.Component.APP,
            FLogger.Session.SYNC,
            serial,
            TAG,
            message
        )
    }

    /**
     * Runs the per-type builders over the same record list and packs their output into a
     * SyncResult. The step, calorie, distance and active-time totals computed here only feed the
     * log lines and are not part of the result. user.userId must be non-null: the !! throws before
     * any list is built.
     */
    private fun calculateSyncResult(
        serial: String,
        data: List<FitnessDataWrapper>,
        user: MFUser,
        currentUserProfile: UserProfile,
        syncTime: Long,
        realTimeSteps: Long,
        portfolioApp: PortfolioApp
    ): SyncResult {
        val uiLastRealtimeSteps = currentUserProfile.currentSteps
        portfolioApp.logCommunication(
            CommunicateMode.SYNC,
            serial,
            "Calculating sleep and activity..."
        )
        // getListActivityData receives syncTime multiplied by 1000, so an input of 90 arrives
        // there as 90000.
        val standardSyncTime = syncTime * 1000
        // The user id is passed on to getListActivityData, buildHeartRateData and getWorkoutData.
        val dataForDebugFile = user.userId!!
        val (activityList, activitySummaries, gFitSamples) = data.getListActivityData(
            serial,
            dataForDebugFile,
            standardSyncTime
        )
        val sleepSessions = data.getSleepSessions(serial)
        val (heartRateSampleList, heartRateSummaryList) = buildHeartRateData(data, dataForDebugFile)
        val workoutSessions = getWorkoutData(data, serial, dataForDebugFile)
        val gFitHR = getGFitHeartRates(data)
        val gFitWorkoutSession = getGFitWorkoutSessions(data)
        // caloriesTotal holds the number of sleep sessions and is used only in the sleep log line
        // below.
        val caloriesTotal = sleepSessions.size
        var stepToday: Double = 0.0
        var stepTotal: Double = 0.0
        var caloriesToday: Double = 0.0
        var distanceTotal: Double = 0.0
        var activeTimeTotal: Int = 0
        var activeTimeTodayTotal: Int = 0
        // caloriesToday, distanceTotal and stepTotal add up every sample whatever its date. Only
        // stepToday and activeTimeTodayTotal are limited to the samples that DateHelper.isToday
        // accepts.
        activityList.forEach { sample ->
            caloriesToday += sample.calories
            distanceTotal += sample.distance
            stepTotal += sample.steps
            activeTimeTotal += sample.activeTime

            val sampleIsToday = DateHelper.isToday(sample.date)
            if (sampleIsToday) {
                stepToday += sample.steps
                activeTimeTodayTotal += sample.activeTime
            }
        }
        logSyncMessage(
            serial,
            String.format("Done calculating sleep: total %s sleep session(s)", caloriesTotal)
        )
        logSyncMessage(
            serial,
            String.format(
                "After calculation: steps=%s, todayStep=%s, realTimeSteps=%s, lastRealtimeSteps=%s, Calories=%s, " +
                    "DistanceWrapper=%s, ActiveTime=%s, TodayActiveTime=%s",
                stepTotal,
                stepToday,
                realTimeSteps,
                uiLastRealtimeSteps,
                caloriesToday,
                distanceTotal,
                activeTimeTotal,
                activeTimeTodayTotal
            )
        )
        logSyncMessage(serial, "HeartRateWrapper data size: ${heartRateSampleList.size}")

        // Debug purpose
        FLogger.local.d(TAG, "Release=${VersionUtils.isReleaseBuild()}")
        // Full dumps of the lists are written only in non-release builds.
        if (!VersionUtils.isReleaseBuild()) {
            FLogger.local.d(
                TAG,
                "onSyncCompleted - Sleep sessions details: ${Gson().toJson(sleepSessions)}"
            )
            FLogger.local.d(
                TAG,
                "onSyncCompleted - SampleRaw list details: ${Gson().toJson(activityList)}"
            )
            FLogger.local.d(
                TAG,
                "onSyncCompleted - Heart Rate sample list details: $heartRateSampleList"
            )
            FLogger.local.d(
                TAG,
                "onSyncCompleted - Heart Rate summary list details: $heartRateSummaryList"
            )
            FLogger.local.d(
                TAG,
                "onSyncCompleted - Workout list details: ${Gson().toJson(workoutSessions)}"
            )
        }

        // The active time list is read straight from the records here, not taken from one of the
        // builders above.
        return SyncResult(
            realTimeSteps,
            activityList,
            activitySummaries,
            sleepSessions,
            heartRateSampleList,
            heartRateSummaryList,
            data.getActiveTimeList(),
            workoutSessions,
            gFitSamples,
            gFitHR,
            gFitWorkoutSession
        )
    }

    /**
     * Groups heart rate readings into 5-minute slots (HeartRateSample) and rolls the slots up into
     * one DailyHeartRateSummary per day. A slot keeps collecting readings while their hour,
     * 5-minute bucket and offset match. The first reading that does not match closes the slot and
     * opens the next one. Only slots whose average is above 0 are stored. Empty input returns two
     * empty lists.
     */
    private fun buildHeartRateData(
        data: List<FitnessDataWrapper>,
        serial: String
    ): Pair<MutableList<HeartRateSample>, MutableList<DailyHeartRateSummary>> {
        // Set from each record that has heart rate data before its readings are read. It is the
        // offset compared against the open slot and the offset given to the next slot.
        var previousTimezoneOffset: Int
        val heartRateList = mutableListOf<HeartRateSample>()
        val heartRateSummary = mutableListOf<DailyHeartRateSummary>()

        if (data.isEmpty()) {
            return Pair(heartRateList, heartRateSummary)
        }
        // Sorting by offset first keeps records that share a timezone offset together, so
        // interleaved offsets do not close slots early; within one offset the records run by start
        // time.
        val data = data.sortedWith(
            compareBy(
                FitnessDataWrapper::timezoneOffsetInSecond,
                FitnessDataWrapper::getStartLongTime
            )
        )
        // first start Date
        val lastCurrentDate = DateHelper.getCalendarInDefaultZone(data[0].getStartLongTime())
        lastCurrentDate.set(Calendar.SECOND, 0)
        lastCurrentDate.set(Calendar.MILLISECOND, 0)
        lastCurrentDate.timeZone =
            DateHelper.getTimeZoneForOffset(data[0].timezoneOffsetInSecond * 1000)
        // The placeholder's end is one resolution after its start, or the start itself when the
        // first record has no heart rate.
        var endLastSample = data[0].getStartLongTime() +
            (data[0].heartRate?.resolutionInSecond ?: 0).toLong() * 1000
        var nextCurrentDate = DateHelper.getCalendarInDefaultZone(endLastSample)
        // lastMinutesOfHour holds the HOUR_OF_DAY and lastMinutesOfHalfHour holds the MINUTE of
        // the open slot's start. Every reading is compared against these two values.
        var lastMinutesOfHour = lastCurrentDate.get(Calendar.HOUR_OF_DAY)
        var lastMinutesOfHalfHour = lastCurrentDate.get(Calendar.MINUTE)

        // Placeholder slot with average 0, min Int.MAX_VALUE and max Int.MIN_VALUE. The first
        // matching positive reading replaces both min and max, and the zero average keeps the
        // placeholder out of heartRateList if nothing matches it.
        var currentHeartRateSample: HeartRateSample = HeartRateSample(
            0F,
            lastCurrentDate.time,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            DateTime(nextCurrentDate.timeInMillis),
            DateTime(lastCurrentDate.timeInMillis),
            data[0].timezoneOffsetInSecond,
            Int.MAX_VALUE,
            Int.MIN_VALUE,
            serial,
            0
        )
        // Running summary for the day being built, seeded from the placeholder, so it starts with
        // average 0 and minute count 0. Merging the first slot into it therefore yields that
        // slot's own average, min and max.
        var currentHeartRateSummary: DailyHeartRateSummary = DailyHeartRateSummary(
            currentHeartRateSample.average,
            Date(currentHeartRateSample.getStartTimeId().millis),
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            currentHeartRateSample.min,
            currentHeartRateSample.max,
            currentHeartRateSample.minuteCount,
            currentHeartRateSample.resting
        )
        val timezone = TimeZone.getDefault()
        val timeZoneOffsetInSecond = timezone.rawOffset / 1000

        // The open slot's sum and count live outside the record loop, so a slot can span two
        // consecutive records that have the same offset.
        var sumHeartBeat = 0F
        var currentMinuteCount = 0
        // Replaced only by records that carry heart rate data. A record without it is skipped
        // whole and leaves the previous resting list in place.
        var restingValues: List<RestingWrapper> = emptyList()
        data.forEach {
            val heartRateWrapper = it.heartRate
            if (heartRateWrapper != null) {
                val resolution = heartRateWrapper.resolutionInSecond
                val values = heartRateWrapper.values
                // restingStartTimeInSecond only appears in the log line below.
                var restingStartTimeInSecond: Long = 0
                previousTimezoneOffset = it.timezoneOffsetInSecond
                if (it.resting.isNotEmpty()) {
                    restingStartTimeInSecond = it.resting[0].startTime.millis
                }
                restingValues = it.resting
                FLogger.local.d(
                    TAG,
                    "Resting: restingStartTimeInSecond=$restingStartTimeInSecond, restingValues=${Gson().toJson(restingValues)}"
                )
                // Readings are placed on the clock of the phone's default raw offset, not each
                // record's own offset. timeZones lists the zone IDs with that raw offset, and each
                // reading's Calendar takes the first one.
                val timeZones = TimeZone.getAvailableIDs(timeZoneOffsetInSecond * 1000)
                values.forEachIndexed { index, value ->
                    val hrValue = value.toShort().toInt()
                    // A reading's time is the record start plus index times resolution; index 3 at
                    // 60 s gives the start plus 180000 ms.
                    val currentTime =
                        it.getStartLongTime() + index * resolution * DateUtils.SECOND_IN_MILLIS
                    val currentStartDate =
                        DateHelper.getCalendarInDefaultZone(currentTime)
                    currentStartDate.set(Calendar.SECOND, 0)
                    currentStartDate.set(Calendar.MILLISECOND, 0)
                    currentStartDate.timeZone = TimeZone.getTimeZone(timeZones[0])
                    val currentEndDate = currentStartDate.clone() as Calendar
                    // The reading's end is one resolution after its minute-truncated start.
                    currentEndDate.add(Calendar.SECOND, resolution)

                    val currentMinutesOfHour = currentStartDate.get(Calendar.HOUR_OF_DAY)
                    val currentMinutesOfHalfHour = currentStartDate.get(Calendar.MINUTE)
                    // A reading joins the open slot only if it has the same Calendar.HOUR_OF_DAY
                    // (24-hour clock, 0 to 23), the same 5-minute bucket of the minute, and the same
                    // timezone offset as the slot. For example, 10:07 and 10:09 share bucket 7/5 =
                    // 9/5 = 1, but 10:10 falls in bucket 2 and starts a new slot.
                    if (currentMinutesOfHour == lastMinutesOfHour &&
                        currentMinutesOfHalfHour / 5 == lastMinutesOfHalfHour / 5 &&
                        previousTimezoneOffset == currentHeartRateSample.timezoneOffsetInSecond
                    ) {
                        // Zero readings add nothing to the sum and are not counted, so the average
                        // covers positive readings only: 70, 0 and 80 give 150 / 2 = 75.
                        if (hrValue > 0) {
                            currentMinuteCount++
                            currentHeartRateSample.minuteCount = currentMinuteCount
                        }
                        sumHeartBeat += hrValue
                        if (hrValue > 0) {
                            // A slot opened by a zero reading starts with min 0 and max 0. This
                            // branch lets the first positive reading replace that min, and the max
                            // check below does the same for max.
                            if (currentHeartRateSample.min == 0) {
                                currentHeartRateSample.min = hrValue
                            } else if (hrValue < currentHeartRateSample.min) {
                                currentHeartRateSample.min = hrValue
                            }
                        }
                        if (hrValue > 0 && hrValue > currentHeartRateSample.max) {
                            currentHeartRateSample.max = hrValue
                        }
                        // The slot's end moves forward with each reading, to that reading's start
                        // plus one resolution.
                        currentHeartRateSample.endTime =
                            DateTime(currentEndDate.time)
                        if (currentMinuteCount > 0) {
                            currentHeartRateSample.average =
                                sumHeartBeat / currentMinuteCount
                        }

                        // A resting entry with the slot's offset, whose start lies between the
                        // slot's start and current end inclusive, sets the slot's resting value,
                        // stamped with that end. A later match overwrites an earlier one.
                        restingValues.forEach { resting ->
                            if (resting.timezoneOffsetInSecond == currentHeartRateSample.timezoneOffsetInSecond) {
                                if (currentHeartRateSample.startTime.millis <= resting.startTime.millis && resting.startTime.millis <= currentHeartRateSample.endTime.millis) {
                                    currentHeartRateSample.resting =
                                        Resting(currentHeartRateSample.endTime, resting.value)
                                }
                            }
                        }

                    } else {
                        // The open slot is stored only if its average is above 0. This drops the
                        // placeholder and any slot made only of zero readings.
                        if (currentHeartRateSample.average > 0) {
                            // For example, a slot starting at minute 12 moves back 12 % 5 = 2
                            // minutes to minute 10.
                            val currentSlotTime = currentHeartRateSample.getStartTimeId().minuteOfHour

                            // round the start time down to its 5-minute slot
                            currentHeartRateSample.setStartTimeId(
                                currentHeartRateSample.getStartTimeId().minusMinutes(currentSlotTime % 5))
                            heartRateList.add(currentHeartRateSample)
                            // Daily summaries are built one day at a time. When the slot's day
                            // differs from the running summary's day, any summary already stored
                            // for that day is taken out of the list and continued as the running
                            // one. Either way the running summary is stored first; otherwise a
                            // new one is started from this slot.
                            if (!DateHelper.isSameDay(
                                    currentHeartRateSummary.date,
                                    currentHeartRateSample.getStartTimeId().toLocalDateTime().toDate()
                                )
                            ) {
                                val findSummaryForTheSameDate =
                                    heartRateSummary.find { heartRateSummary ->
                                        DateHelper.isSameDay(
                                            heartRateSummary.date,
                                            currentHeartRateSample.date
                                        )
                                    }

                                if (findSummaryForTheSameDate != null) {
                                    heartRateSummary.remove(findSummaryForTheSameDate)
                                    heartRateSummary.add(currentHeartRateSummary)
                                    currentHeartRateSummary = mergeHeartRateSummary(
                                        findSummaryForTheSameDate,
                                        currentHeartRateSample
                                    )
                                } else {
                                    heartRateSummary.add(currentHeartRateSummary)
                                    currentHeartRateSummary =
                                        DailyHeartRateSummary(
                                            currentHeartRateSample.average,
                                            currentHeartRateSample.getStartTimeId().toLocalDateTime()
                                                .toDate(),
                                            System.currentTimeMillis(),
                                            System.currentTimeMillis(),
                                            currentHeartRateSample.min,
                                            currentHeartRateSample.max,
                                            currentHeartRateSample.minuteCount,
                                            currentHeartRateSample.resting
                                        )
                                }
                            } else {
                                currentHeartRateSummary = mergeHeartRateSummary(
                                    currentHeartRateSummary,
                                    currentHeartRateSample
                                )
                            }
                        }
                        // Opens a new slot from this reading. Its hour and minute become the
                        // reference for the following readings, and its sum and count restart from
                        // this reading alone, with a count of 0 if the reading is zero.
                        lastMinutesOfHour = currentStartDate.get(Calendar.HOUR_OF_DAY)
                        lastMinutesOfHalfHour = currentStartDate.get(Calendar.MINUTE)
                        sumHeartBeat = hrValue.toFloat()
                        if (hrValue > 0) {
                            currentMinuteCount = 1
                        } else {
                            currentMinuteCount = 0
                        }
                        // The new slot's average, min and max all start at this reading's value.
                        // Its times are this reading's minute and that minute plus one resolution.
                        val sampleDate = currentStartDate.time
                        // withZone keeps the instant and changes only the zone the DateTime
                        // carries. The offset is in seconds, so 19800 s gives +05:30.
                        currentHeartRateSample = HeartRateSample(
                            sumHeartBeat,
                            sampleDate,
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            DateTime(currentEndDate.timeInMillis).withZone(
                                DateTimeZone.forOffsetMillis(
                                    previousTimezoneOffset * 1000
                                )
                            ),
                            DateTime(currentStartDate.timeInMillis).withZone(
                                DateTimeZone.forOffsetMillis(previousTimezoneOffset * 1000)
                            ),
                            previousTimezoneOffset,
                            hrValue,
                            hrValue,
                            serial,
                            currentMinuteCount
                        )
                        FLogger.local.d(
                            TAG,
                            "getHeartRateData startTime=${currentStartDate.time} endTime=${currentEndDate.time}"
                        )
                    }
                }
            }
        }
        // Flush after the last reading. The final slot is handled like a closed slot in the loop,
        // except that the result goes straight into the list instead of becoming the running
        // summary.
        if (currentHeartRateSample.average > 0) {
            val currentSlotTime = currentHeartRateSample.getStartTimeId().minuteOfHour
            // round the start time down to its 5-minute slot
            currentHeartRateSample.setStartTimeId(
                currentHeartRateSample.getStartTimeId().minusMinutes(currentSlotTime % 5))
            heartRateList.add(currentHeartRateSample)
            if (!DateHelper.isSameDay(
                    currentHeartRateSummary.date,
                    currentHeartRateSample.getStartTimeId().toLocalDateTime().toDate()
                )
            ) {
                val findSummaryForTheSameDate = heartRateSummary.find { heartRateSummary ->
                    DateHelper.isSameDay(
                        heartRateSummary.date,
                        currentHeartRateSample.date
                    )
                }
                if (findSummaryForTheSameDate != null) {
                    heartRateSummary.remove(findSummaryForTheSameDate)
                    heartRateSummary.add(currentHeartRateSummary)
                    heartRateSummary.add(
                        mergeHeartRateSummary(
                            findSummaryForTheSameDate,
                            currentHeartRateSample
                        )
                    )
                } else {
                    heartRateSummary.add(currentHeartRateSummary)
                    heartRateSummary.add(
                        DailyHeartRateSummary(
                            currentHeartRateSample.average,
                            currentHeartRateSample.getStartTimeId().toLocalDateTime().toDate(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            currentHeartRateSample.min,
                            currentHeartRateSample.max,
                            currentHeartRateSample.minuteCount,
                            currentHeartRateSample.resting
                        )
                    )
                }
            } else {
                // On the same day, the merged summary is stored in place of the running one; the
                // running summary itself is not added separately.
                heartRateSummary.add(
                    mergeHeartRateSummary(
                        currentHeartRateSummary,
                        currentHeartRateSample
                    )
                )
            }
        } else if (currentHeartRateSummary.average > 0) {
            // When the last slot has no positive reading, the running summary is still stored if
            // its average is above 0.
            heartRateSummary.add(currentHeartRateSummary)
        }
        FLogger.local.d(
            "SyncDataExtensions",
            "heartrate $heartRateList \n summary $heartRateSummary"
        )
        return Pair(heartRateList, heartRateSummary)
    }

    /**
     * Builds one GFitWorkoutSession for each workout of every record. Each series (steps,
     * calories, distance and, if present, heart rate) is spread from the workout start: value i
     * covers start + i × resolution to start + (i + 1) × resolution. At 60 s, index 2 spans 120000
     * to 180000 ms after the start.
     */
    private fun getGFitWorkoutSessions(data: List<FitnessDataWrapper>): MutableList<GFitWorkoutSession> {
        val gFitWorkoutSession = mutableListOf<GFitWorkoutSession>()
        for (item in data) {
            for (workout in item.workouts) {
                // Positional destructuring takes only components 2, 3 and 6 to 10 of the workout,
                // so reordering the workout's constructor properties changes what lands in these
                // names.
                val (_, startTime, endTime, _, _, workoutType, workoutStep, workoutCalorie, workoutDistance, workoutHeartRate) = workout
                val startTimeInEpoch: Long = startTime.millis
                val endTimeInEpoch: Long = endTime.millis
                // size and period in milliseconds of each data series
                val workoutDataInfo = mutableListOf<Pair<Int, Long>>()
                val workoutSteps = mutableListOf<GFitWOStep>()
                val workoutCalories = mutableListOf<GFitWOCalorie>()
                val workoutDistances = mutableListOf<GFitWODistance>()
                val workoutHeartRates = mutableListOf<GFitWOHeartRate>()

                for (index in workoutStep.values.indices) {
                    val value = workoutStep.values[index].toShort()
                    val outputStartTimeInEpoch =
                        startTimeInEpoch + workoutStep.resolutionInSecond * index * DateUtils.SECOND_IN_MILLIS
                    val outputEndTimeInEpoch =
                        startTimeInEpoch + workoutStep.resolutionInSecond * (index + 1) * DateUtils.SECOND_IN_MILLIS
                    workoutSteps.add(
                        GFitWOStep(value, outputStartTimeInEpoch, outputEndTimeInEpoch)
                    )
                }
                // Each series records its value count and its period in milliseconds, for the end
                // time estimate below.
                workoutDataInfo.add(
                    Pair(workoutStep.values.size, workoutStep.resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
                )

                for (index in workoutCalorie.values.indices) {
                    val value = workoutCalorie.values[index].toFloat()
                    val outputStartTimeInEpoch =
                        startTimeInEpoch + workoutCalorie.resolutionInSecond * index * DateUtils.SECOND_IN_MILLIS
                    val outputEndTimeInEpoch =
                        startTimeInEpoch + workoutCalorie.resolutionInSecond * (index + 1) * DateUtils.SECOND_IN_MILLIS
                    workoutCalories.add(
                        GFitWOCalorie(value, outputStartTimeInEpoch, outputEndTimeInEpoch)
                    )
                }
                workoutDataInfo.add(
                    Pair(workoutCalorie.values.size, workoutCalorie.resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
                )

                for (index in workoutDistance.values.indices) {
                    val value = workoutDistance.values[index].toFloat()
                    val outputStartTimeInEpoch =
                        startTimeInEpoch + workoutDistance.resolutionInSecond * index * DateUtils.SECOND_IN_MILLIS
                    val outputEndTimeInEpoch =
                        startTimeInEpoch + workoutDistance.resolutionInSecond * (index + 1) * DateUtils.SECOND_IN_MILLIS
                    workoutDistances.add(
                        GFitWODistance(value, outputStartTimeInEpoch, outputEndTimeInEpoch)
                    )
                }
                workoutDataInfo.add(
                    Pair(workoutDistance.values.size, workoutDistance.resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
                )

                // Heart rate is optional. Without it the session gets an empty heart rate list,
                // and the end time estimate ignores heart rate.
                if (workoutHeartRate != null) {
                    for (index in workoutHeartRate.values.indices) {
                        val value = workoutHeartRate.values[index].toShort().toFloat()
                        val outputStartTimeInEpoch =
                            startTimeInEpoch + workoutHeartRate.resolutionInSecond * index * DateUtils.SECOND_IN_MILLIS
                        val outputEndTimeInEpoch =
                            startTimeInEpoch + workoutHeartRate.resolutionInSecond * (index + 1) * DateUtils.SECOND_IN_MILLIS
                        workoutHeartRates.add(
                            GFitWOHeartRate(value, outputStartTimeInEpoch, outputEndTimeInEpoch)
                        )
                    }
                    workoutDataInfo.add(
                        Pair(workoutHeartRate.values.size, workoutHeartRate.resolutionInSecond * DateUtils.SECOND_IN_MILLIS)
                    )
                }
                // The largest count and the largest period are picked independently, possibly from
                // different series. The list always holds at least the three entries added above,
                // so maxBy finds a value.
                val maxWorkoutDataSize = workoutDataInfo.maxBy { it.first }?.first ?: 0
                val maxWorkoutDataPeriod = workoutDataInfo.maxBy { it.second }?.second ?: 0L
                var endTimeProxy = endTimeInEpoch
                // When the series have values, the end becomes start + (largest count + 1) ×
                // largest period. For example, 10 step values at 60 s and 30 heart rate values at
                // 10 s give start + 31 × 60000 ms. Otherwise the workout's own end time is kept.
                if (maxWorkoutDataSize > 0 && maxWorkoutDataPeriod > 0) {
                    endTimeProxy =
                        startTimeInEpoch + (maxWorkoutDataSize + 1) * maxWorkoutDataPeriod
                }
                gFitWorkoutSession.add(
                    GFitWorkoutSession(
                        startTimeInEpoch,
                        endTimeProxy,
                        workoutType,
                        workoutSteps,
                        workoutCalories,
                        workoutDistances,
                        workoutHeartRates
                    )
                )
            }

        }
        return gFitWorkoutSession
    }

    /**
     * Emits one GFitHeartRate per reading, zeros included, without any slotting. Each reading's
     * start is cut to the whole minute in the record's own offset, and its end is that start plus
     * one resolution: a reading at 10:00:30 with a 60 s resolution becomes 10:00:00 to 10:01:00.
     */
    private fun getGFitHeartRates(data: List<FitnessDataWrapper>): List<GFitHeartRate> {
        FLogger.local.d(TAG, "getGFitHeartRates")
        val gFitHeartRates = mutableListOf<GFitHeartRate>()
        data.sortedWith(compareBy { it.getStartLongTime() })
        data.forEach {
            val timezoneOffsetInSecond = it.timezoneOffsetInSecond
            val heartRateWrapper = it.heartRate
            if (heartRateWrapper != null) {
                val resolution = heartRateWrapper.resolutionInSecond
                val values = heartRateWrapper.values
                values.forEachIndexed { index, value ->
                    val hrValue = value.toShort().toInt()
                    val currentTime = it.getStartLongTime() + index * resolution * DateUtils.SECOND_IN_MILLIS
                    // Joda's toCalendar keeps the offset zone, so the second and millisecond
                    // fields are cleared on that clock.
                    val calendar = DateTime(currentTime, DateTimeZone.forOffsetMillis(timezoneOffsetInSecond * 1000)).toCalendar(Locale.US)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    val currentEndDate = calendar.clone() as Calendar
                    currentEndDate.add(Calendar.SECOND, resolution)
                    gFitHeartRates.add(GFitHeartRate(hrValue.toFloat(), calendar.timeInMillis, currentEndDate.timeInMillis))
                }
            }
        }
        return gFitHeartRates
    }

    /**
     * Entry point for a finished sync. Empty input is logged and gives a result of empty lists
     * that still carries realTimeSteps; any other input is built by calculateSyncResult.
     */
    fun buildSyncResult(
        serial: String,
        syncData: List<FitnessDataWrapper>,
        user: MFUser,
        userProfile: UserProfile,
        syncTime: Long,
        realTimeSteps: Long,
        portfolioApp: PortfolioApp
    ): SyncResult {
        // all data files
        FLogger.local.d(
            TAG,
            ".buildSyncResult(), get all data files, synctime=$syncTime, data=$syncData"
        )

        if (syncData.isEmpty()) {
            logSyncMessage(serial, "Sync data is empty")
            return SyncResult(
                realTimeSteps,
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf()
            )
        } else {
            return calculateSyncResult(
                serial,
                syncData,
                user,
                userProfile,
                syncTime,
                realTimeSteps,
                portfolioApp
            )
        }
    }

    /**
     * Writes a SyncResult to the repositories in this order: sleep, real-time steps, activity
     * samples, activity summaries, heart rate samples, heart rate summaries, then workouts. Two
     * coroutines are launched in their own scopes along the way and are not awaited, so this
     * function can return, and delete the log files, before they finish.
     */
    suspend fun saveSyncResult(
        syncResult: SyncResult,
        serial: String,
        sleepSessionsRepository: SleepSessionsRepository,
        summariesRepository: SummariesRepository,
        sleepSummariesRepository: SleepSummariesRepository,
        heartRateSampleRepository: HeartRateSampleRepository,
        heartRateSummaryRepository: HeartRateSummaryRepository,
        workoutSessionRepository: WorkoutSessionRepository,
        fitnessDataRepository: FitnessDataRepository,
        activitiesRepository: ActivitiesRepository,
        thirdPartyRepository: ThirdPartyRepository,
        portfolioApp: PortfolioApp,
        goalProgressCalculator: ActivityStepHelper
    ) {
        val message =
            "Save sync result - size of sleepSessions=${syncResult.sleepSessionList.size}" +
                ", size of sampleRaws=${syncResult.sampleRawList.size}" +
                ", realTimeSteps=${syncResult.realTimeSteps}"
        FLogger.local.i(TAG, message)
        logSyncMessage(serial, message)

        // The check reads PortfolioApp.instance rather than the portfolioApp parameter. A blank
        // active serial, or one that differs when compared ignoring case, returns before anything
        // is saved or deleted.
        val deviceSerial = PortfolioApp.instance.activeDeviceSerial

        if (deviceSerial.isBlank() || !deviceSerial.equals(serial, ignoreCase = true)) {
            FLogger.local.e(
                TAG,
                "Error inside $TAG.saveSyncResult - Sync data does not match any user's device"
            )
            return
        }
        // save to database
        logSyncMessage(serial, "Saving sleep data")
        // A failure to save sleep data is logged, and saving carries on with the other data.
        try {
            sleepSessionsRepository.insertFromDevice(syncResult.sleepSessionList)
        } catch (e: Exception) {
            logSyncMessage(serial, "Saving sleep data. error=${e.message}")
        }
        logSyncMessage(serial, "Saving sleep data. OK")

        FLogger.local.d(
            TAG, ".saveSyncResult - Upload sleep sessions to server"
        )
        // save all steps for third party apps
        logSyncMessage(serial, "Saving activity data")
        // The third-party export runs detached on Dispatchers.Default, so an exception in it does
        // not reach this function. Inside it, saveData is called before uploadData on the IO
        // dispatcher.
        CoroutineScope(Dispatchers.Default).launch {
            syncResult.gFitSampleList.let { gFitSamples ->
                val uaSamples = syncResult.sampleRawList.map { sample ->
                    val (_, _, startTime, endTime, steps, calories, distance) = sample
                    UASample(
                        steps.roundToInt(),
                        distance,
                        calories,
                        startTime.millis / 1000
                    )
                }
                // Active time pairs are flattened in order, so [(a, b), (c, d)] becomes [a, b, c,
                // d]. An empty list yields null instead of an empty GFitActiveTime.
                val gFitActiveTime: GFitActiveTime? =
                    syncResult.activeTimeList.map {
                        listOf(
                            it.first,
                            it.second
                        )
                    }.flatten()
                        .toList().let { activeTimes ->
                            if (activeTimes.isNotEmpty()) {
                                GFitActiveTime(
                                    activeTimes
                                )
                            } else {
                                null
                            }
                        }
                val gFitHeartRates = syncResult.gFitHeartRateList
                val workoutSessions = syncResult.gFitWorkoutSessionList
                withContext(Dispatchers.IO) {
                    thirdPartyRepository.saveData(
                        gFitSamples, uaSamples, gFitActiveTime, gFitHeartRates,
                        workoutSessions
                    )
                    thirdPartyRepository.uploadData()
                }
            }
        }

        // save realtime step
        goalProgressCalculator.saveRealTimeStep(Date(), syncResult.realTimeSteps)

        FLogger.local.d(
            TAG,
            ".saveSyncResult - Update heartbeat step by syncing"
        )
        // The activity and summary inserts are guarded the same way: a failure is logged and the
        // next step still runs.
        try {
            activitiesRepository.insertFromDevice(syncResult.sampleRawList)
            logSyncMessage(serial, "Saving activity data. OK")
        } catch (e: Exception) {
            logSyncMessage(serial, "Saving activity data. error=${e.message}")
        }

        FLogger.local.d(
            TAG,
            ".saveSyncResult - Update activities summary by syncing"
        )
        try {
            summariesRepository.insertFromDevice(syncResult.summaryList)
            logSyncMessage(serial, "Saving activity summaries data. OK")
        } catch (e: Exception) {
            logSyncMessage(serial, "Saving activity summaries data. error=${e.message}")
        }

        // Unlike the guarded inserts, this insert and the workout insert below have no try. An
        // exception here leaves saveSyncResult and skips every later step, including the log file
        // deletion.
        if (syncResult.heartRateDataList.isNotEmpty()) {
            heartRateSampleRepository.insertFromDevice(syncResult.heartRateDataList.toMutableList())
            logSyncMessage(serial, "Saving heart rate data. OK")
        } else {
            logSyncMessage(serial, "No heart rate data.")
        }
        FLogger.local.d(
            TAG,
            ".saveSyncResult - Update heartrate summary by syncing"
        )
        try {
            heartRateSummaryRepository.insertFromDevice(syncResult.heartRateSummaryList)
            logSyncMessage(serial, "Saving heartrate summaries data. OK")
        } catch (e: Exception) {
            logSyncMessage(serial, "Saving heartrate summaries data. error=${e.message}")
        }

        // save workout sessions
        if (syncResult.workoutSessionList.isNotEmpty()) {
            workoutSessionRepository.insertFromDevice(syncResult.workoutSessionList)
            logSyncMessage(serial, "Saving workout sessions. OK")
        } else {
            logSyncMessage(serial, "No workout sessions data.")
        }

        // push pending fitness data, then fetch again the date range it covers
        CoroutineScope(Dispatchers.IO).launch {
            val result = fitnessDataRepository.pushPendingFitnessData()
            // Only a successful, non-empty push leads to refetching. Any other response ends the
            // coroutine without a log line.
            if (result is ApiSuccessResponse) {
                val data = result.response
                if (data != null && data.isNotEmpty()) {
                    withContext(Dispatchers.Default) {
                        // Scans the returned records for the earliest start and the latest end, so
                        // a single refetch range spans all of them. Records from 08:00 to 09:00
                        // and from 07:30 to 08:30 give 07:30 to 09:00.
                        var startDate = data[0].getStartTimeTZ()
                        var endDate = data[0].getEndTimeTZ()
                        for (it in data) {
                            if (it.getStartLongTime() < startDate.millis) {
                                startDate = it.getStartTimeTZ()
                            }
                            if (it.getEndLongTime() > endDate.millis) {
                                endDate = it.getEndTimeTZ()
                            }
                        }
                        withContext(Dispatchers.IO) {
                            // Each repository reloads the same range, one after another. Activity
                            // statistics are then fetched with no range.
                            startDate.toDate(true).let { startDateJava ->
                                endDate.toDate(true).let { endDateJava ->
                                    activitiesRepository.fetchActivitySamples(
                                        startDateJava,
                                        endDateJava
                                    )
                                    summariesRepository.loadSummaries(
                                        startDateJava,
                                        endDateJava
                                    )
                                    sleepSessionsRepository.fetchSleepSessions(
                                        startDateJava,
                                        endDateJava
                                    )
                                    sleepSummariesRepository.fetchSleepSummaries(
                                        startDateJava,
                                        endDateJava
                                    )
                                    heartRateSampleRepository.fetchHeartRateSamples(
                                        startDateJava,
                                        endDateJava
                                    )
                                    heartRateSummaryRepository.loadSummaries(
                                        startDateJava,
                                        endDateJava
                                    )
                                    workoutSessionRepository.fetchWorkoutSessions(
                                        startDateJava,
                                        endDateJava
                                    )
                                    summariesRepository.fetchActivityStatistic()
                                }
                            }
                        }
                    }
                }
            }
        }

        FLogger.local.d(
            TAG,
            "DONE save to database, delete data file"
        )

        // Runs right after the two launches, without waiting for either of them to finish.
        portfolioApp.deleteAllDataLogFile(serial)
    }
}
