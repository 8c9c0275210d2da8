/*
 * Turns a device's fitness data files into a sync result and stores it. buildSyncResult pulls
 * activity samples, summaries, third-party samples, sleep sessions and tap events from the wrapped
 * device data, and logs their totals. saveSyncResult then writes each list through its repository,
 * passes the samples to the third-party repository and records real-time steps. It also launches a
 * push of pending fitness data, followed by a refetch over the pushed time span, and then deletes
 * the serial's data files. processGoalTrackingData turns tap events into goal tracking records
 * only when the device has an active preset, and every progress message goes through
 * logSyncMessage.
 */
package com.solrerio.blesdk.obfuscated

import android.text.format.DateUtils
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample
import com.portfolio.platform.data.model.thirdparty.ua.UASample
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.ThirdPartyRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.service.syncmodel.WrapperTapEventSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Holds no mutable state: every repository and the app instance are passed in by the caller, so
 * the functions depend only on their arguments and on PortfolioApp.instance.
 */
object HybridSyncDataProcessing {
    // save data file to room database, then delete the data file
    suspend fun saveSyncResult(
        syncResult: SyncResult,
        serial: String,
        sleepSessionsRepository: SleepSessionsRepository,
        summariesRepository: SummariesRepository,
        sleepSummariesRepository: SleepSummariesRepository,
        fitnessDataRepository: FitnessDataRepository,
        activitiesRepository: ActivitiesRepository,
        hybridPresetRepository: HybridPresetRepository,
        goalTrackingRepository: GoalTrackingRepository,
        thirdPartyRepository: ThirdPartyRepository,
        userRepository: UserRepository,
        portfolioApp: PortfolioApp,
        goalProgressCalculator: ActivityStepHelper
    ) {
        // The counts are logged before the device check, so they are recorded even when the data
        // is rejected further down.
        val log =
            "Save sync result - size of sleepSessions=${syncResult.sleepSessionList.size}, size of sampleRaws=${syncResult.sampleRawList.size}, realTimeSteps=${syncResult.realTimeSteps}"
        FLogger.INSTANCE.local.i(TAG, log)
        logSyncMessage(serial, log)
        // Data is stored only when the active device serial is non-blank and equals the synced
        // serial, ignoring case; for example, an active "ABC123" accepts a serial of "abc123". A
        // blank active serial always goes to the else branch.
        if (PortfolioApp.instance
                .getActiveDeviceSerial().isNotBlank() && PortfolioApp.instance.getActiveDeviceSerial()
                .equals(serial, true)
        ) {
            logSyncMessage(serial, "Saving sleep data")
            // Each storage step has its own try/catch, so one failing repository is logged and the
            // later steps still run.
            try {
                sleepSessionsRepository.insertFromDevice(syncResult.sleepSessionList)
            } catch (e: java.lang.Exception) {
                logSyncMessage(serial, "Saving sleep data. error=" + e.message)
            }
            logSyncMessage(serial, "Saving sleep data. OK")
            FLogger.INSTANCE.local.d(TAG, ".saveSyncResult - Upload sleep sessions to server")
            // support steps linked to google fit
            logSyncMessage(serial, "Saving activity data")
            // This coroutine is launched and not awaited, so saveSyncResult keeps going with the
            // real-time step and activity inserts while the third-party save and upload run in the
            // background.
            CoroutineScope(Dispatchers.Main).launch {
                val gfitSampleList = syncResult.gFitSampleList
                val uaSampleList: MutableList<UASample> = ArrayList()
                // The destructuring takes components three to seven of each ActivitySample:
                // startTime, endTime, steps, calories and distance. endTime is unused.
                for ((_, _, startTime, endTime, steps, calories, distance) in syncResult.sampleRawList) {
                    // Steps are rounded to an Int and the start time is converted to epoch
                    // seconds; for example, 12.6 steps at 1700000000000 ms become 13 steps at
                    // 1700000000.
                    uaSampleList.add(
                        UASample(
                            steps.roundToInt(),
                            distance,
                            calories,
                            startTime.millis / 1000
                        )
                    )
                }
                // The save and the upload both run on the IO dispatcher, with saveData first, so
                // the upload can see the newly saved samples.
                withContext(Dispatchers.IO) {
                    thirdPartyRepository.saveData(gfitSampleList, uaSampleList)
                    thirdPartyRepository.uploadData()
                }
            }
            // Stamped with the current time rather than a time from the device, so the value
            // reflects the moment the sync was stored.
            goalProgressCalculator.saveRealTimeStep(Date(), syncResult.realTimeSteps)
            FLogger.INSTANCE.local.d(TAG, ".saveSyncResult - Update heartbeat step by syncing")
            try {
                activitiesRepository.insertFromDevice(syncResult.sampleRawList)
                logSyncMessage(serial, "Saving activity data. OK")
            } catch (e: java.lang.Exception) {
                logSyncMessage(serial, "Saving activity data. error=" + e.message)
            }
            FLogger.INSTANCE.local.d(TAG, ".saveSyncResult - Update activities summary by syncing")
            try {
                summariesRepository.insertFromDevice(syncResult.summaryList)
                logSyncMessage(serial, "Saving activity summaries data. OK")
            } catch (e: java.lang.Exception) {
                logSyncMessage(serial, "Saving activity summaries data. error=" + e.message)
            }
            logSyncMessage(serial, "Saving goal tracking data")
            try {
                // An empty tap list skips the preset lookup entirely and only logs that there is
                // no goal tracking data.
                if (syncResult.tapEventSummaryList.isEmpty()) {
                    logSyncMessage(serial, "No goal tracking data")
                } else {
                    processGoalTrackingData(
                        syncResult.tapEventSummaryList,
                        serial,
                        hybridPresetRepository,
                        goalTrackingRepository,
                        userRepository
                    )
                    logSyncMessage(serial, "Saving goal tracking data. OK")
                }
            } catch (e: java.lang.Exception) {
                logSyncMessage(serial, "Saving goal tracking data. error=" + e.message)
            }
        } else {
            // The return skips both the fitness push and the data file deletion, so the files stay
            // on disk when the serial does not match.
            FLogger.INSTANCE.local.e(
                TAG,
                "Error inside " + TAG + ".saveSyncResult - Sync data does not match any user's device"
            )
            return
        }
        // Launched on IO and not awaited, so the deleteDataFiles call below runs without waiting
        // for the push or the refetch.
        CoroutineScope(Dispatchers.IO).launch {
            val result = fitnessDataRepository.pushPendingFitnessData()
            if (result is ApiSuccessResponse) {
                val fitnessData = result.response
                if (fitnessData != null && fitnessData.isNotEmpty()) {
                    // Both bounds start from the first record and are widened by the loop, which
                    // yields the earliest start and the latest end; for example, records
                    // 08:00–09:00 and 07:30–08:15 give a range of 07:30–09:00.
                    var startDate: DateTime = fitnessData[0].getStartTimeTZ()
                    var endDate: DateTime = fitnessData[0].getEndTimeTZ()
                    withContext(Dispatchers.Main) {
                        for (data in fitnessData) {
                            if (data.getStartLongTime() < startDate.millis) {
                                startDate = data.getStartTimeTZ()
                            }
                            if (data.getEndLongTime() > endDate.millis) {
                                endDate = data.getEndTimeTZ()
                            }
                        }
                        // All five fetches share the same computed range and run in sequence on IO
                        // after the bounds are final.
                        withContext(Dispatchers.IO) {
                            activitiesRepository.fetchActivitySamples(
                                startDate.toDate(),
                                endDate.toDate()
                            )
                            summariesRepository.loadSummaries(startDate.toDate(), endDate.toDate())
                            sleepSessionsRepository.fetchSleepSessions(
                                startDate.toDate(),
                                endDate.toDate()
                            )
                            sleepSummariesRepository.fetchSleepSummaries(
                                startDate.toDate(),
                                endDate.toDate()
                            )
                            summariesRepository.fetchActivityStatistic()
                        }
                    }
                }
            } else if (result is ApiErrorResponse) {
                // No need to handle errors
            }
        }
        FLogger.INSTANCE.local.i(TAG, "DONE save to database, delete data file")
        // Reached only on the matching-serial path, after every synchronous insert has been
        // attempted.
        portfolioApp.deleteDataFiles(serial)
    }

    /**
     * Called by saveSyncResult only with a non-empty list; goal records are written only when the
     * serial has an active hybrid preset.
     */
    suspend fun processGoalTrackingData(
        wrapperTapEventSummaryList: List<WrapperTapEventSummary>,
        serial: String,
        hybridPresetRepository: HybridPresetRepository,
        goalTrackingRepository: GoalTrackingRepository,
        userRepository: UserRepository
    ) {
        FLogger.INSTANCE.local.d(
            TAG,
            "start process goal data, get active preset to check goal tracking"
        )
        val portfolioApp = PortfolioApp.instance
        val activePreset = hybridPresetRepository.getActivePresetBySerial(serial)
        if (activePreset != null) {
            FLogger.INSTANCE.local.d(TAG, "processGoalTrackingData getHybridActivePreset success activePreset=$activePreset")
            val goalTrackingDataList: MutableList<GoalTrackingData> =
                ArrayList()
            for (wrapper in wrapperTapEventSummaryList) {
                // Device start time is in seconds. The Long SECOND_IN_MILLIS keeps the math in Long, so
                // for example 1700000000 becomes 1700000000000 ms without Int overflow.
                val startTime = Date(wrapper.startTime * DateUtils.SECOND_IN_MILLIS)
                // Each record gets a fresh random UUID as its id. Its date-time is built from the
                // device start time shifted by the wrapper's own timezone offset, and both
                // timestamp arguments are set to the current time.
                val goalTrackingData =
                    GoalTrackingData(
                        UUID.randomUUID().toString(),
                        DateHelper.toDateTimeWithOffset(
                            startTime,
                            wrapper.timezoneOffsetInSecond
                        ),
                        wrapper.timezoneOffsetInSecond,
                        startTime,
                        Date().time,
                        Date().time
                    )
                goalTrackingDataList.add(goalTrackingData)
            }
            try {
                // All records are inserted in one call from an immutable copy, so a failure is
                // logged once for the whole batch.
                goalTrackingRepository.insertFromDevice(goalTrackingDataList.toList())
                logSyncMessage(serial, "Saving goal tracking data. OK")
            } catch (e: java.lang.Exception) {
                logSyncMessage(serial, "Saving goal tracking data. error=" + e.message)
            }
        } else {
            FLogger.INSTANCE.local.d(TAG, "processGoalTrackingData getHybridActivePreset onFail")
            // With no active preset the tap events are dropped, and only a communication log entry
            // records why.
            portfolioApp.logCommunication(
                CommunicateMode.SYNC,
                serial,
                "Goal tracking is not set as active app since user don't have active device."
            )
        }
    }

    /**
     * Sends one message to three places: the app's sync communication log, the local debug log and
     * the remote sync session log tagged with the serial.
     */
    private fun logSyncMessage(serial: String?, message: String) {
        PortfolioApp.instance.logCommunication(CommunicateMode.SYNC, serial, message)
        FLogger.INSTANCE.local.d(TAG, message)
        FLogger.INSTANCE.remote.i(FLogger.Component.APP, FLogger.Session.SYNC, serial, TAG, message)
    }

    /**
     * Converts the raw wrapped device data into a SyncResult. An empty input yields a result that
     * holds only realTimeSteps and five empty lists.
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
        FLogger.INSTANCE.local.d(
            TAG,
            ".buildSyncResult(), get all data files, synctime=$syncTime, data=$syncData"
        )
        // Returned when syncData is empty, so callers still get the real-time step count instead
        // of null.
        val resultError = SyncResult( realTimeSteps, ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList())
        if (!syncData.isEmpty()) {
            portfolioApp.logCommunication(CommunicateMode.SYNC, serial, "Calculating sleep and activity...")
            val listActivityData =
                syncData.getListActivityData(serial, user.userId!!, syncTime * DateUtils.SECOND_IN_MILLIS)
            val minuteDataList: List<ActivitySample> = listActivityData.first
            val summaryList: List<ActivitySummary> = listActivityData.second
            val gFitSampleList: List<GFitSample> = listActivityData.third
            val sleepSessions: List<MFSleepSession> = syncData.getSleepSessions(serial)
            val tapEventSummaryList: List<WrapperTapEventSummary> = syncData.getGoalTrackings()
            // These totals are only used for logging and are not stored in the result.
            var sumSteps = 0.0
            var todaySteps = 0.0
            var sumCalories = 0.0
            var sumDistance = 0.0
            val size = sleepSessions.size
            for (sample in minuteDataList) {
                sumCalories += sample.calories
                sumDistance += sample.distance
                sumSteps += sample.steps
                // Steps on samples whose date is today count toward todaySteps as well as
                // sumSteps, so the log can compare today's count with realTimeSteps and the
                // profile's currentSteps.
                if (DateHelper.isToday(sample.date)) {
                    todaySteps += sample.steps
                }
            }
            logSyncMessage(
                serial,
                String.format("Done calculating sleep: total %s sleep session(s)", size)
            )
            logSyncMessage(
                serial,
                String.format(
                    "After calculation: steps=%s, todayStep=%s, realTimeSteps=%s, lastRealtimeSteps=%s. Calories=%s. DistanceWrapper=%s. Taps=%s",
                    sumSteps,
                    todaySteps,
                    realTimeSteps,
                    userProfile.currentSteps,
                    sumCalories,
                    sumDistance,
                    tapEventsToString(tapEventSummaryList)
                )
            )
            FLogger.INSTANCE.local.d(TAG, "Release=" + VersionUtils.isReleaseBuild())
            // Per-item details are logged only outside release builds, since they list every
            // sample.
            if (!VersionUtils.isReleaseBuild()) {
                val resultString =
                    if (sleepSessions.isNotEmpty()) sleepSessionsToString(sleepSessions) else ", no sleep data"
                FLogger.INSTANCE.local.d(TAG, "onSyncCompleted - Sleep session details: $resultString")
                FLogger.INSTANCE.local.d(TAG, "onSyncCompleted - Minute data details: " + activitySamplesToString(minuteDataList))
                FLogger.INSTANCE.local.d(TAG, "onSyncCompleted - Tap event details: " + tapEventsToString(tapEventSummaryList))
            }
            // The arguments follow SyncResult's constructor order: real-time steps, tap events,
            // samples, third-party samples, summaries, then sleep sessions.
            return SyncResult(
                realTimeSteps,
                tapEventSummaryList,
                minuteDataList,
                gFitSampleList,
                summaryList,
                sleepSessions
            )
        } else {
            logSyncMessage(serial, "Sync data is empty")
        }
        return resultError
    }

    /**
     * Entries are joined with no separator; an empty list returns "empty\n".
     */
    private fun activitySamplesToString(activitySamples: List<ActivitySample>): String {
        if (activitySamples.isEmpty()) {
            return "empty\n"
        }
        val stringBuilder = StringBuilder()
        for (minuteData in activitySamples) {
            stringBuilder.append("[")
            stringBuilder.append("startTime:")
            stringBuilder.append(minuteData.startTime)
            stringBuilder.append(", step:")
            stringBuilder.append(minuteData.steps)
            stringBuilder.append("]")
        }
        return stringBuilder.toString()
    }

    /**
     * Accepts a nullable list; a null or empty list gives "null\n", and every entry ends with a
     * newline.
     */
    private fun tapEventsToString(summaries: List<WrapperTapEventSummary>?): String {
        if (summaries == null || summaries.isEmpty()) {
            return "null\n"
        }
        val stringBuilder = StringBuilder()
        for (summary in summaries) {
            stringBuilder.append("[")
            stringBuilder.append("startTime:")
            stringBuilder.append(summary.startTime)
            stringBuilder.append(", timezoneOffsetInSecond=")
            stringBuilder.append(summary.timezoneOffsetInSecond)
            stringBuilder.append(", goalTrackingIds=")
            stringBuilder.append(summary.goalId)
            stringBuilder.append("]")
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    private fun sleepSessionsToString(sleepSessions: List<MFSleepSession>): String {
        if (sleepSessions.isEmpty()) {
            return "empty\n"
        }
        val stringBuilder = StringBuilder()
        for (mfSleepSession in sleepSessions) {
            stringBuilder.append(mfSleepSession.toString())
            stringBuilder.append("\n")
            stringBuilder.append("State: ")
            // orEmpty makes a null state list iterate zero times, so the !! below is reached only
            // when the list is non-null.
            for (i in mfSleepSession.sleepStateChange.orEmpty().indices) {
                stringBuilder.append(mfSleepSession.sleepStateChange!!.get(i).toString())
                stringBuilder.append(" -- ")
            }
            stringBuilder.append("\n")
        }
        stringBuilder.append("\n")
        return stringBuilder.toString()
    }

    /**
     * A plain class, not a data class, so it has no equals or copy; it only carries the lists from
     * buildSyncResult to saveSyncResult.
     */
    class SyncResult(
        val realTimeSteps: Long,
        val tapEventSummaryList: List<WrapperTapEventSummary>,
        val sampleRawList: List<ActivitySample>,
        val gFitSampleList: List<GFitSample>,
        val summaryList: List<ActivitySummary>,
        val sleepSessionList: List<MFSleepSession>
    )

    /**
     * Used as the tag for every local and remote log line written here.
     */
    private val TAG = HybridSyncDataProcessing::class.java.simpleName
}
