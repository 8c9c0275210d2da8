/*
 * Uploads locally pending health data and pending settings requests, then reloads server data for
 * the time span each upload covered. doWork calls start, which does nothing unless migration for
 * the current user is complete. start then works through a fixed order: activities, sleep sessions
 * and goal tracking (each a callback wrapped in a suspended continuation), then fitness data as a
 * direct suspend call, then alarm and preset requests, and last the third-party push. Each
 * successful upload finds the earliest start and latest end among the returned items and launches
 * fetches for that range. The companion enqueues one unique, network-bound run, and Factory builds
 * the worker from injected providers.
 */
package com.portfolio.platform.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.WorkerCreator
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.source.ActivitiesRepository
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.FitnessDataRepository
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.HeartRateSampleRepository
import com.portfolio.platform.data.source.HeartRateSummaryRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.SleepSessionsRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.ThirdPartyRepository
import java.util.Calendar
import java.util.Date
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * The base class gets its Context from mApp.applicationContext, not from a parameter, so the
 * worker is bound to the application context whatever context the Factory receives.
 */
class PushPendingDataWorker(
        mWorkerParameters: WorkerParameters,
        private val mActivitiesRepository: ActivitiesRepository,
        private val mSummariesRepository: SummariesRepository,
        private val mSleepSessionRepository: SleepSessionsRepository,
        private val mSleepSummariesRepository: SleepSummariesRepository,
        private val mGoalTrackingRepository: GoalTrackingRepository,
        private val mHeartRateSampleRepository: HeartRateSampleRepository,
        private val mHeartRateSummaryRepository: HeartRateSummaryRepository,
        private val mFitnessDataRepository: FitnessDataRepository,
        private val mAlarmsRepository: AlarmsRepository,
        private val mSharedPreferencesManager: SharedPreferencesManager,
        private val mDianaPresetRepository: DianaPresetRepository,
        private val mHybridPresetRepository: HybridPresetRepository,
        private val mThirdPartyRepository: ThirdPartyRepository,
        private val mApp: PortfolioApp
) :
    CoroutineWorker(mApp.applicationContext, mWorkerParameters)
{

    /**
     * Returns success however each step ended, because start reports no outcome back. Only an
     * exception thrown out of start would end the run differently.
     */
    override suspend fun doWork(): Result {
        FLogger.local.d(TAG, "doWork() - id = $id")
        start()
        return Result.success()
    }
    /**
     * Bridges the third-party push's completion callback to a coroutine. The isActive check stops
     * a resume after cancellation, and stops a second onComplete from resuming an already resumed
     * continuation, which would throw IllegalStateException.
     */
    class PendingDataCallback(
            private val cancellableContinuation: CancellableContinuation<Boolean>) : ThirdPartyRepository.PushPendingThirdPartyDataCallback {
        override fun onComplete() {
            FLogger.local.d(TAG, "ThirdPartyRepository.pushPendingData - Complete")
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(true)
            }
        }
    }

    // Each step waits until its callback reports back before the next one starts.
    suspend fun start() {

        // Until migration is complete for the current user, nothing is pushed, and doWork still
        // reports success for this run.
        val isMigrationComplete: Boolean = mSharedPreferencesManager.isMigrationComplete(mApp.getCurrentUserId())
        FLogger.local.d(TAG, "start push pending data, isMigrationComplete $isMigrationComplete")
        if (!isMigrationComplete) {
            return
        }
        // The continuation resumes with true on success and false on failure. That Boolean is
        // discarded, so the block only holds start here until the activity push calls back.
        suspendCancellableCoroutine<Boolean> { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                mActivitiesRepository.pushPendingActivities(object : ActivitiesRepository.PushPendingActivitiesCallback {
                    override fun onSuccess(activityList: List<ActivitySample>) {
                        FLogger.local.d(TAG, "ActivitiesRepository.pushPendingActivities onSuccess, go to next")
                        // The range covers every returned sample. For samples 08:00–08:15 and
                        // 07:30–07:45, startDate becomes 07:30 and endDate 08:15, and summaries
                        // are reloaded for that span. An empty list skips the reload.
                        if (activityList.isNotEmpty()) {
                            var startDate: DateTime = activityList[0].startTime
                            var endDate: DateTime = activityList[0].endTime
                            for (item in activityList) {
                                if (item.startTime.millis < startDate.millis) {
                                    startDate = item.startTime
                                }
                                if (item.endTime.millis > endDate.millis) {
                                    endDate = item.endTime
                                }
                            }
                            // The summary reload runs in its own IO scope and is not awaited. The
                            // continuation resumes straight away, so the sleep step may start
                            // before this reload ends, and errors here never reach start.
                            CoroutineScope(Dispatchers.IO).launch {
                                // LocalDateTime.toDate() builds the java.util.Date from the local
                                // date-time fields in the JVM default time zone.
                                val start = startDate.toLocalDateTime().toDate()
                                val end = endDate.toLocalDateTime().toDate()
                                mSummariesRepository.loadSummaries(start, end)
                            }
                        }
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }

                    override fun onFail(errorCode: Int) {
                        FLogger.local.d(TAG, "ActivitiesRepository.pushPendingActivities onFail, go to next, errorCode = $errorCode")
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                })
            }
        }
        suspendCancellableCoroutine<Boolean> { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                mSleepSessionRepository.pushPendingSleepSessions(object : SleepSessionsRepository.PushPendingSleepSessionsCallback {
                    override fun onSuccess(sleepSessionList: List<MFSleepSession>) {
                        FLogger.local.d(TAG, "SleepSessionRepository.pushPendingSleepSessions onSuccess, go to next")
                        // In this step the resume happens inside the launched coroutine, after
                        // withContext returns. So, unlike the activity step, the next step waits
                        // for the sleep summary fetch to finish.
                        CoroutineScope(Dispatchers.Default).launch {
                            if (sleepSessionList.isNotEmpty()) {
                                // Sessions 1000–4000 and 500–3000 give realStartTime 500 and
                                // realEndTime 4000. These become 500000 ms and 4000000 ms below.
                                var realStartTime: Int = sleepSessionList[0].realStartTime
                                var realEndTime: Int = sleepSessionList[0].realEndTime
                                for (sleepSession in sleepSessionList) {
                                    if (sleepSession.realStartTime < realStartTime) {
                                        realStartTime = sleepSession.realStartTime
                                    }
                                    if (sleepSession.realEndTime > realEndTime) {
                                        realEndTime = sleepSession.realEndTime
                                    }
                                }
                                val startDate = Calendar.getInstance()
                                // The Int start and end values are in seconds and are converted
                                // to milliseconds for the Calendar.
                                startDate.timeInMillis = realStartTime.toLong() * 1000L
                                val endDate = Calendar.getInstance()
                                // toLong() comes before the multiplication, so the product is
                                // computed in Long. An Int product would overflow for any second
                                // count above about 2.1 million.
                                endDate.timeInMillis = realEndTime.toLong() * 1000L
                                withContext(Dispatchers.IO) {
                                    mSleepSummariesRepository.fetchSleepSummaries(startDate.time, endDate.time)
                                }
                            }
                            if (continuation.isActive) {
                                continuation.resume(true)
                            }
                        }
                    }

                    // Failure also resumes with true here, while the activity and goal-tracking
                    // failures resume with false. The value is unused, so start moves on in every
                    // case.
                    override fun onFail(errorCode: Int) {
                        FLogger.local.d(TAG, "SleepSessionRepository.pushPendingSleepSessions onFail, go to next, errorCode = $errorCode")
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }
                })
            }
        }
        suspendCancellableCoroutine<Boolean> { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                mGoalTrackingRepository.pushPendingGoalTrackingDataList(object : GoalTrackingRepository.PushPendingGoalTrackingDataListCallback {
                    override fun onSuccess(goalTrackingList: List<GoalTrackingData>) {
                        FLogger.local.d(TAG, "GoalTrackingRepository.pushPendingGoalTrackingDataList onSuccess, go to next")
                        // As with sleep, the resume waits for the loadSummaries call inside
                        // withContext, so the fitness step starts only after it returns.
                        CoroutineScope(Dispatchers.Default).launch {
                            // Each item has one date, so the same field feeds both ends of the
                            // range. Items dated the 3rd, 1st and 5th give startDate the 1st and
                            // endDate the 5th. A single item gives a range starting and ending on
                            // its date.
                            if (goalTrackingList.isNotEmpty()) {
                                var startDate: Date = goalTrackingList[0].date
                                var endDate: Date = goalTrackingList[0].date
                                for (item in goalTrackingList) {
                                    if (item.date.time < startDate.time) {
                                        startDate = item.date
                                    }
                                    if (item.date.time > endDate.time) {
                                        endDate = item.date
                                    }
                                }
                                withContext(Dispatchers.IO) {
                                    mGoalTrackingRepository.loadSummaries(startDate, endDate)
                                }
                            }
                            if (continuation.isActive) {
                                continuation.resume(true)
                            }
                        }
                    }

                    override fun onFail(errorCode: Int) {
                        FLogger.local.d(TAG, "GoalTrackingRepository.pushPendingGoalTrackingDataList onFail, go to next, errorCode = $errorCode")
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                })
            }
        }
        FLogger.local.d(TAG, "SleepSessionRepository.pushPendingFitnessData")
        // Unlike the callback-based steps, this is a direct suspend call. Its result is checked
        // below as a success or an error response, and any other result type falls through both
        // branches.
        val fitnessData = mFitnessDataRepository.pushPendingFitnessData()
        if (fitnessData is ApiSuccessResponse) {
            FLogger.local.d(TAG, "SleepSessionRepository.pushPendingFitnessData - Success")
            val data = fitnessData.response
            // A null or empty response skips the range calculation and all the refetches below.
            if (data != null) {
                if (data.isNotEmpty()) {
                    var startDate = data[0].getStartTimeTZ()
                    var endDate = data[0].getEndTimeTZ()
                    for (item in data) {
                        // The start and end items are compared by their long times against the
                        // millis of the current DateTime bounds. The TZ-aware DateTime of the
                        // winning item is kept, and toDate() below turns it into an instant.
                        if (item.getStartLongTime() < startDate.millis) {
                            startDate = item.getStartTimeTZ()
                        }
                        if (item.getEndLongTime() > endDate.millis) {
                            endDate = item.getEndTimeTZ()
                        }
                    }
                    // The seven loads run one after another inside one detached IO coroutine that
                    // start does not await. Alarms and presets are handled right away, and this
                    // coroutine's failures do not stop them.
                    CoroutineScope(Dispatchers.IO).launch {
                        val start = startDate.toDate()
                        val end = endDate.toDate()
                        mActivitiesRepository.fetchActivitySamples(start, end)
                        mSummariesRepository.loadSummaries(start, end)
                        mSleepSessionRepository.fetchSleepSessions(start, end)
                        mSleepSummariesRepository.fetchSleepSummaries(start, end)
                        mHeartRateSampleRepository.fetchHeartRateSamples(start, end)
                        mHeartRateSummaryRepository.loadSummaries(start, end)
                        mSummariesRepository.fetchActivityStatistic()
                    }
                }
            }
        } else if (fitnessData is ApiErrorResponse) {
            FLogger.local.d(TAG, "SleepSessionRepository.pushPendingFitnessData - Failed ")
        }
        // Pending alarm requests run whatever the fitness push returned, including an error
        // response.
        mAlarmsRepository.executePendingRequest()
        // The active serial is read at this point. The serial pattern lookup decides which preset
        // repository receives it.
        val activeSerial = mApp.getActiveDeviceSerial()
        val patternDevice = FossilDeviceSerialPatternUtil.getDeviceBySerial(activeSerial)
        // Only a serial matched as DIANA goes to the Diana preset repository. Every other result,
        // including a serial that matches no pattern, goes to the hybrid preset repository.
        if (patternDevice == FossilDeviceSerialPatternUtil.DEVICE.DIANA) {
            mDianaPresetRepository.executePendingRequest(activeSerial)
        } else {
            mHybridPresetRepository.executePendingRequest(activeSerial)
        }
        // start returns only after ThirdPartyRepository calls onComplete. PendingDataCallback has
        // no failure path, so without that call the worker stays suspended until WorkManager
        // cancels it.
        suspendCancellableCoroutine<Boolean> { continuation -> mThirdPartyRepository.pushPendingData(PendingDataCallback(continuation)) }
    }

    companion object {
        const val TAG = "PushPendingDataWorker"

        /**
         * Requires a connected network, so WorkManager holds the run until connectivity exists.
         */
        fun scheduleUploadPendingData() {
            val request = OneTimeWorkRequest.Builder(PushPendingDataWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            FLogger.local.d(TAG, "startScheduleUploadPendingData() - id = ${request.id}")
            // The unique name is TAG, and the policy is KEEP. While a run with this name is still
            // enqueued or running, a new call is dropped. Repeated scheduling therefore yields at
            // most one pending run.
            WorkManager.getInstance().enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
        }

    }
    /**
     * Holds Providers rather than instances, so every dependency is resolved when a worker is
     * created, not when the Factory is built.
     */
    class Factory(
            private val mActivitiesRepository: Provider<ActivitiesRepository>,
            private val mSummariesRepository: Provider<SummariesRepository>,
            private val mSleepSessionRepository: Provider<SleepSessionsRepository>,
            private val mSleepSummariesRepository: Provider<SleepSummariesRepository>,
            private val mGoalTrackingRepository: Provider<GoalTrackingRepository>,
            private val mHeartRateSampleRepository: Provider<HeartRateSampleRepository>,
            private val mHeartRateSummaryRepository: Provider<HeartRateSummaryRepository>,
            private val mFitnessDataRepository: Provider<FitnessDataRepository>,
            private val mAlarmsRepository: Provider<AlarmsRepository>,
            private val mSharedPreferencesManager: Provider<SharedPreferencesManager>,
            private val mDianaPresetRepository: Provider<DianaPresetRepository>,
            private val mHybridPresetRepository: Provider<HybridPresetRepository>,
            private val mThirdPartyRepository: Provider<ThirdPartyRepository>,
            private val mApp: Provider<PortfolioApp>
    ) : WorkerCreator<PushPendingDataWorker> {
        /**
         * The context argument is passed on, but createWorker does not use it. The worker's
         * context still comes from the PortfolioApp provider.
         */
        override fun create(context: Context, param: WorkerParameters): PushPendingDataWorker {
            return createWorker(context, param)
        }

        /**
         * Calls get() on all fourteen providers for each worker created, in the order the worker's
         * constructor lists them after WorkerParameters.
         */
        fun createWorker(appContext: Context, workerParameters: WorkerParameters): PushPendingDataWorker {
            FLogger.local.d(PushPendingDataWorker.TAG, "Factory - create()")
            return PushPendingDataWorker(workerParameters,
                    mActivitiesRepository.get(),
                    mSummariesRepository.get(),
                    mSleepSessionRepository.get(),
                    mSleepSummariesRepository.get(),
                    mGoalTrackingRepository.get(),
                    mHeartRateSampleRepository.get(),
                    mHeartRateSummaryRepository.get(),
                    mFitnessDataRepository.get(),
                    mAlarmsRepository.get(),
                    mSharedPreferencesManager.get(),
                    mDianaPresetRepository.get(),
                    mHybridPresetRepository.get(),
                    mThirdPartyRepository.get(),
                    mApp.get()
            )
        }
    }
}
