/*
 * Buffers fitness records locally and pushes them to Google Fit and the UA cloud, removing or
 * re-marking a record only after its upload reports success. saveData writes incoming lists into
 * ThirdPartyDatabase in one transaction; uploadData later reads every buffer on an IO coroutine
 * and calls the Google Fit senders one after another, then saveToUA. Each sender wraps
 * callback-based API calls in suspendCancellableCoroutine, counts requests as they are handled and
 * resumes when the count reaches the total, so the next sender starts only after the previous one
 * has finished. The private createDataSet, createWorkoutSession and generateTimeSeries helpers
 * turn buffered rows into Google Fit DataSets, session insert requests and UA time series.
 * saveToUAOldFlow sends SampleRaw rows held by ActivitiesRepository and tracks them with a UA pin
 * type instead of deleting them.
 */
package com.portfolio.platform.data.source

import android.os.Handler
import android.os.Looper
import com.solrerio.blesdk.obfuscated.GoogleFitHelper
import com.solrerio.blesdk.obfuscated.UaCloudManager
import com.solrerio.fitness.WorkoutType
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataField
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Device
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.fitness.SampleRaw
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitActiveTime
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitHeartRate
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOCalorie
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWODistance
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOHeartRate
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWOStep
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession
import com.portfolio.platform.data.model.thirdparty.ua.UASample
import com.portfolio.platform.data.model.ua.UAActivityTimeSeries
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase
import com.zendesk.sdk.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no upload state of its own between calls: the pending buffers live in mThirdPartyDatabase
 * and ActivitiesRepository, mGoogleFitHelper's permission check decides whether uploadData sends
 * anything, and mPortfolioApp is the Context for every Google API client and the source of the UA
 * cloud manager.
 */
class ThirdPartyRepository(private var mGoogleFitHelper: GoogleFitHelper,
                           var mThirdPartyDatabase: ThirdPartyDatabase,
                           var mActivitiesRepository: ActivitiesRepository,
                           var mPortfolioApp: PortfolioApp) {
    /**
     * Reads the SampleRaw rows with UA pin type 1, cuts them into chunks of up to 500 and uploads
     * each chunk from its own IO coroutine. Example: 1,200 pending rows give chunks of 500, 500
     * and 200, so count is 3 and the continuation resumes when the third coroutine raises index to
     * 3. With no pending rows it resumes at once. The result is always null; callers only wait for
     * it.
     */
    suspend fun saveToUAOldFlow() = suspendCancellableCoroutine<Nothing?> { continuation ->
        val pendingData = mActivitiesRepository.getActivityListByUAPinType(1)
        if (pendingData.isNotEmpty()) {
            FLogger.local.d(TAG, "Sending SampleRaw to UnderAmour")
            val chunked = pendingData.chunked(500)
            val count = chunked.size
            // An AtomicInteger because the chunk coroutines run concurrently on IO threads; a
            // plain Int could lose increments, never equal count and leave the caller suspended.
            val index = AtomicInteger(0)
            chunked.forEach {
                val timeSeries = generateTimeSeriesOldFlow(it)
                // Each chunk runs in a new CoroutineScope that is not a child of the suspended
                // caller, so cancelling the caller does not stop uploads already launched.
                CoroutineScope(Dispatchers.IO).launch {
                    mPortfolioApp.getUaCloudManager().uploadActivitySeries(timeSeries, object : UaCloudManager.SuccessCallback {
                        override fun onSuccess() {
                            FLogger.local.d(TAG, "Sent SampleRaw to UnderAmour success")
                            // UA pin type 0 keeps these rows out of getActivityListByUAPinType(1)
                            // on the next run. Failed chunks keep pin type 1 and are retried.
                            mActivitiesRepository.updateActivityUAPinType(it, 0)
                        }
                    })
                    // Counts chunks handed on, not chunks that succeeded. A failed chunk still
                    // moves toward resumption.
                    if (index.incrementAndGet() == count) {
                        FLogger.local.d(TAG, "Finish sending SampleRaw to UnderAmour")
                        // Guards against resuming a continuation that has already been cancelled;
                        // only the coroutine that brings index to count reaches this point.
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                }
            }
        } else {
            FLogger.local.d(TAG, "All SampleRaw were synced!")
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * Same chunked pattern as saveToUAOldFlow, over the UASample table. A chunk that succeeds is
     * deleted instead of re-marked, so the table only ever holds samples not yet confirmed.
     * Example: 501 samples give two chunks, of 500 and of 1, and the caller resumes after both
     * have been handed to uploadActivitySeries.
     */
    suspend fun saveToUA() = suspendCancellableCoroutine<Nothing?> { continuation ->
        val uaSamples = mThirdPartyDatabase.getUASampleDao().getAllUASample()
        if (uaSamples.isNotEmpty()) {
            FLogger.local.d(TAG, "Sending UASample to UnderAmour")
            val chunked = uaSamples.chunked(500)
            val count = chunked.size
            val index = AtomicInteger(0)
            chunked.forEach {
                val timeSeries = generateTimeSeries(it)
                CoroutineScope(Dispatchers.IO).launch {
                    mPortfolioApp.getUaCloudManager().uploadActivitySeries(timeSeries, object : UaCloudManager.SuccessCallback {
                        override fun onSuccess() {
                            FLogger.local.d(TAG, "Sent UASample to UnderAmour success")
                            // Deletes exactly the chunk that was uploaded; rows in other chunks
                            // are untouched even if their upload fails.
                            mThirdPartyDatabase.getUASampleDao().deleteListUASample(it)
                        }
                    })
                    // As in the old flow, index counts hand-offs rather than successes, so
                    // resumption does not depend on onSuccess ever being called.
                    if (index.incrementAndGet() == count) {
                        FLogger.local.d(TAG, "Finish sending UASample to UnderAmour")
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                }
            }
        } else {
            FLogger.local.d(TAG, "UASample is empty")
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * Stores data to be sent later; nothing here uploads. Every parameter defaults to empty or
     * null, so callers pass only the kinds they have, and an empty list or a null active time
     * skips its insert. All inserts run inside one runInTransaction block, so they are grouped
     * into a single database transaction instead of five separate writes.
     */
    fun saveData(
            listGFitSample: List<GFitSample> = emptyList(),
            listUASample: List<UASample> = emptyList(),
            gFitActiveTime: GFitActiveTime? = null,
            listGFitHeartRate: List<GFitHeartRate> = emptyList(),
            listGFitWorkoutSession: List<GFitWorkoutSession> = emptyList()
    ) {
        FLogger.local.d(TAG, "saveData = listGFitSample=$listGFitSample, listUASample=$listUASample, gFitActiveTime=$gFitActiveTime, listGFitHeartRate=$listGFitHeartRate, listGFitWorkoutSession=$listGFitWorkoutSession")
        mThirdPartyDatabase.runInTransaction {
            if (listGFitSample.isNotEmpty()) {
                mThirdPartyDatabase.getGFitSampleDao().insertListGFitSample(listGFitSample)
            }
            if (gFitActiveTime != null) {
                mThirdPartyDatabase.getGFitActiveTimeDao().insertGFitActiveTime(gFitActiveTime)
            }
            if (listGFitHeartRate.isNotEmpty()) {
                mThirdPartyDatabase.getGFitHeartRateDao().insertListGFitHeartRate(listGFitHeartRate)
            }
            if (listGFitWorkoutSession.isNotEmpty()) {
                mThirdPartyDatabase.getGFitWorkoutSessionDao()
                        .insertListGFitWorkoutSession(listGFitWorkoutSession)
            }
            if (listUASample.isNotEmpty()) {
                mThirdPartyDatabase.getUASampleDao().insertListUASample(listUASample)
            }
        }
    }

    /**
     * The Job returned by uploadData is dropped here, so completion reaches the caller only
     * through onComplete.
     */
    fun pushPendingData(pushPendingThirdPartyDataCallback: PushPendingThirdPartyDataCallback) {
        uploadData(pushPendingThirdPartyDataCallback)
    }

    /**
     * Launches on a new IO scope and returns its Job. All four Google Fit buffers are read once at
     * the start; rows added later wait for the next call. The senders run strictly in order
     * (samples, active time, heart rate, workout sessions, then UA), since each one suspends until
     * its own requests have been handled.
     */
    fun uploadData(pushPendingThirdPartyDataCallback: PushPendingThirdPartyDataCallback? = null): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // When the permission check fails, nothing is sent, not even UA samples, yet the
            // callback below still fires.
            if (mGoogleFitHelper.checkPermission()) {
                val listGFitSample = mThirdPartyDatabase.getGFitSampleDao().getAllGFitSample()
                val listGFitActiveTime =
                        mThirdPartyDatabase.getGFitActiveTimeDao().getAllGFitActiveTime()
                val listGFitHeartRate =
                        mThirdPartyDatabase.getGFitHeartRateDao().getAllGFitHeartRate()
                val listGFitWorkoutSession =
                        mThirdPartyDatabase.getGFitWorkoutSessionDao().getAllGFitWorkoutSession()
                // The UASample buffer is not part of this test, so pending UA samples on their own
                // are not uploaded by this call; saveToUA runs only when some Google Fit buffer
                // has rows.
                if (listGFitSample.isNotEmpty() ||
                        listGFitActiveTime.isNotEmpty() ||
                        listGFitHeartRate.isNotEmpty() ||
                        listGFitWorkoutSession.isNotEmpty()) {
                    // When getActiveDeviceSerial gives null, an empty serial is passed to every
                    // Device built by the DataSet helpers.
                    val deviceSerial = PortfolioApp.instance.getActiveDeviceSerial() ?: ""
                    saveGFitSampleToGoogleFit(listGFitSample, deviceSerial)
                    saveGFitActiveTimeToGoogleFit(listGFitActiveTime, deviceSerial)
                    saveGFitHeartRateToGoogleFit(listGFitHeartRate, deviceSerial)
                    saveGFitWorkoutSessionToGoogleFit(listGFitWorkoutSession, deviceSerial)
                    saveToUA()
                } else {
                    FLogger.local.d(TAG, "syncPendingData - All data were synced!")
                }
            }
            if (pushPendingThirdPartyDataCallback != null) {
                // onComplete is posted to the main looper, not run on the IO thread that did the
                // work, and it runs once per call, after the last sender has returned or right
                // after a failed permission check.
                Handler(Looper.getMainLooper()).post {
                    pushPendingThirdPartyDataCallback.onComplete()
                }
            }
        }
    }

    /**
     * Builds a GoogleApiClient with the History, Recording and Sessions APIs and the activity and
     * location write scopes. Each chunk of up to 500 samples becomes three DataSets (steps,
     * distance, calories) sharing the same rows, so three insertData calls per chunk. Example:
     * 1,100 samples make 3 chunks and 9 requests, and the caller resumes when the chunk counter
     * reaches 3.
     */
    internal suspend fun saveGFitSampleToGoogleFit(data: List<GFitSample>, serial: String) =
            suspendCancellableCoroutine<Nothing?> { continuation ->
                val fitnessOptions = GoogleApiClient.Builder(mPortfolioApp)
                        .addApiIfAvailable(Fitness.HISTORY_API, *arrayOf<Scope>())
                        .addApiIfAvailable(Fitness.RECORDING_API, *arrayOf<Scope>())
                        .addApiIfAvailable(Fitness.SESSIONS_API, *arrayOf<Scope>())
                        .addScopeNames(arrayOf(
                                "https://www.googleapis.com/auth/fitness.activity.write",
                                "https://www.googleapis.com/auth/fitness.location.write"))
                        .build()
                // blockingConnect holds the calling thread until the connection attempt ends,
                // which is why uploadData calls this from Dispatchers.IO.
                val connectionResult = fitnessOptions.blockingConnect()
                // The client is disconnected on both paths: in the else branch for a failed
                // connection or empty data, otherwise in the callback that finishes the last
                // chunk.
                if (connectionResult.isSuccess && fitnessOptions.isConnected && data.isNotEmpty()) {
                    FLogger.local.d(TAG, "Sending GFitSample to Google Fit")
                    val chunked = data.chunked(500)
                    val count = chunked.size
                    var index = 0
                    chunked.forEach {
                        val listDataSet = mutableListOf<DataSet>()
                        val dataSetForSteps = createDataSetForSteps(it, serial)
                        val dataSetForDistances = createDataSetForDistances(it, serial)
                        val dataSetForCalories = createDataSetForCalories(it, serial)
                        listDataSet.add(dataSetForSteps)
                        listDataSet.add(dataSetForDistances)
                        listDataSet.add(dataSetForCalories)
                        val countDataList = listDataSet.size
                        // Declared inside the chunk loop, so each chunk counts its own three
                        // callbacks separately from the others.
                        var indexDataList = 0
                        var successDataList = 0
                        listDataSet.forEach { dataSet ->
                            Fitness.HistoryApi.insertData(fitnessOptions, dataSet).setResultCallback(ResultCallback<Status> { status ->
                                indexDataList++
                                if (status.isSuccess) {
                                    successDataList++
                                    // indexDataList counts all three callbacks for the chunk,
                                    // whether they succeed or fail; successDataList counts only
                                    // the successful ones. The chunk's rows leave the buffer
                                    // only when all three report success.
                                    if (successDataList == countDataList) {
                                        mThirdPartyDatabase.getGFitSampleDao().deleteListGFitSample(it)
                                    }
                                } else {
                                    FLogger.local.d(TAG, status.toString())
                                }
                                // The && short-circuits, so index rises only once per chunk, on
                                // that chunk's third callback. Example with 2 chunks: the first
                                // chunk's third answer makes index 1, the second chunk's third
                                // answer makes it 2, equal to count, which disconnects and
                                // resumes.
                                if (indexDataList == countDataList && ++index == count) {
                                    FLogger.local.d(TAG, "Finish sending GFitSample to Google Fit")
                                    fitnessOptions.disconnect()
                                    if (continuation.isActive) {
                                        continuation.resume(null)
                                    }
                                }
                            })
                        }
                    }
                } else {
                    FLogger.local.d(TAG, "Not sending GFitSample to Google Fit")
                    fitnessOptions.disconnect()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }

    /**
     * Not chunked: one request per GFitActiveTime record. Each record leaves the buffer on its own
     * success, so a failure leaves only that record pending.
     */
    internal suspend fun saveGFitActiveTimeToGoogleFit(data: List<GFitActiveTime>, serial: String) =
            suspendCancellableCoroutine<Nothing?> { continuation ->
                val fitnessOptions = GoogleApiClient.Builder(mPortfolioApp)
                        .addApiIfAvailable(Fitness.HISTORY_API, *arrayOf<Scope>())
                        .addApiIfAvailable(Fitness.RECORDING_API, *arrayOf<Scope>())
                        .addApiIfAvailable(Fitness.SESSIONS_API, *arrayOf<Scope>())
                        .addScopeNames(arrayOf(
                                "https://www.googleapis.com/auth/fitness.activity.write"))
                        .build()
                // Same connection step as the sample sender, but the scope list only asks for
                // activity write.
                val connectionResult = fitnessOptions.blockingConnect()
                if (connectionResult.isSuccess && fitnessOptions.isConnected && data.isNotEmpty()) {
                    FLogger.local.d(TAG, "Sending GFitActiveTime to Google Fit")
                    // count is the number of records, because each record is one request. Example:
                    // 3 records resume the caller on the third callback, whatever the mix of
                    // successes and failures.
                    val count = data.size
                    var index = 0
                    data.forEach {
                        val dataSet = createDataSetForActiveMinutes(it, serial)
                        Fitness.HistoryApi.insertData(fitnessOptions, dataSet).setResultCallback(ResultCallback<Status> { status ->
                            index++
                            if (status.isSuccess) {
                                mThirdPartyDatabase.getGFitActiveTimeDao().deleteGFitActiveTime(it)
                            } else {
                                FLogger.local.d(TAG, status.toString())
                            }
                            // Disconnects only after every record's callback has run;
                            // disconnecting earlier could cut off requests still waiting for an
                            // answer.
                            if (index == count) {
                                FLogger.local.d(TAG, "Finish sending GFitActiveTime to Google Fit")
                                fitnessOptions.disconnect()
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                }
                            }
                        })
                    }
                } else {
                    FLogger.local.d(TAG, "Not sending GFitActiveTime to Google Fit")
                    fitnessOptions.disconnect()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }

    /**
     * Sent in chunks of up to 500 with the body.write scope. A failed chunk keeps all of its rows in
     * the buffer.
     */
    internal suspend fun saveGFitHeartRateToGoogleFit(data: List<GFitHeartRate>, serial: String) =
            suspendCancellableCoroutine<Nothing?> { continuation ->
                val fitnessOptions = GoogleApiClient.Builder(mPortfolioApp)
                        .addApiIfAvailable(Fitness.HISTORY_API, *arrayOf<Scope>())
                        .addApiIfAvailable(Fitness.RECORDING_API, *arrayOf<Scope>())
                        .addApiIfAvailable(Fitness.SESSIONS_API, *arrayOf<Scope>())
                        .addScope(Scope("https://www.googleapis.com/auth/fitness.body.write"))
                        .build()
                // This client asks for the body write scope, the one heart-rate data needs.
                val connectionResult = fitnessOptions.blockingConnect()
                if (connectionResult.isSuccess && fitnessOptions.isConnected && data.isNotEmpty()) {
                    FLogger.local.d(TAG, "Sending GFitHeartRate to Google Fit")
                    val chunked = data.chunked(500)
                    // count is the number of chunks, not of heart-rate rows. Example: 1,000 rows
                    // give 2 chunks and 2 requests.
                    val count = chunked.size
                    var index = 0
                    chunked.forEach {
                        val dataSet = createDataSetForHeartRates(it, serial)
                        Fitness.HistoryApi.insertData(fitnessOptions, dataSet).setResultCallback(ResultCallback<Status> { status ->
                            index++
                            if (status.isSuccess) {
                                mThirdPartyDatabase.getGFitHeartRateDao().deleteListGFitHeartRate(it)
                            } else {
                                FLogger.local.d(TAG, status.toString())
                            }
                            // Every chunk's callback raises index, on failure too, so the caller
                            // resumes once each chunk has answered.
                            if (index == count) {
                                FLogger.local.d(TAG, "Finish sending GFitHeartRate to Google Fit")
                                fitnessOptions.disconnect()
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                }
                            }
                        })
                    }
                } else {
                    FLogger.local.d(TAG, "Not sending GFitHeartRate to Google Fit")
                    fitnessOptions.disconnect()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }

    /**
     * Needs a signed-in account as well as a connected client. One request is made per session.
     * Both the success and the failure listener advance index, so the continuation resumes once
     * every session has answered. Only success removes a session from the buffer.
     */
    internal suspend fun saveGFitWorkoutSessionToGoogleFit(
            data: List<GFitWorkoutSession>,
            serial: String
    ) = suspendCancellableCoroutine<Nothing?> { continuation ->
        val fitnessOptions = GoogleApiClient.Builder(mPortfolioApp)
                .addApiIfAvailable(Fitness.HISTORY_API, *arrayOf<Scope>())
                .addScopeNames(arrayOf(
                        "https://www.googleapis.com/auth/fitness.activity.write",
                        "https://www.googleapis.com/auth/fitness.location.write",
                        "https://www.googleapis.com/auth/fitness.location.write",
                        "https://www.googleapis.com/auth/fitness.body.write"))
                .build()
        // The client is connected here only to check that a connection with these scopes succeeds;
        // the session inserts below go through a SessionsClient built from the signed-in account,
        // not through this client.
        val connectionResult = fitnessOptions.blockingConnect()
        if (connectionResult.isSuccess && fitnessOptions.isConnected && data.isNotEmpty()) {
            // Disconnected before any session request, so both branches that follow only have to
            // resume the continuation.
            fitnessOptions.disconnect()
            val account = GoogleSignIn.getLastSignedInAccount(mPortfolioApp)
            if (account != null) {
                FLogger.local.d(TAG, "Sending GFitWorkoutSession to Google Fit")
                val count = data.size
                var index = 0
                data.forEach {
                    // Each session becomes its own insert request, carrying the session and any
                    // non-empty workout DataSets.
                    val session = createWorkoutSession(it, serial)
                    Fitness.getSessionsClient(mPortfolioApp, account)
                            .insertSession(session)
                            .addOnSuccessListener(OnSuccessListener<Void> { _ ->
                                mThirdPartyDatabase.getGFitWorkoutSessionDao()
                                        .deleteGFitWorkoutSession(it)
                                index++
                                if (index == count) {
                                    FLogger.local.d(TAG, "Finish sending GFitWorkoutSession to Google Fit")
                                    if (continuation.isActive) {
                                        continuation.resume(null)
                                    }
                                }
                            })
                            .addOnFailureListener(OnFailureListener { exception ->
                                FLogger.local.d(TAG, exception.toString())
                                index++
                                if (index == count) {
                                    FLogger.local.d(TAG, "Finish sending GFitWorkoutSession to Google Fit")
                                    if (continuation.isActive) {
                                        continuation.resume(null)
                                    }
                                }
                            })

                }
            } else {
                // Without a signed-in account no session is sent and all rows stay in the buffer
                // for a later call.
                FLogger.local.d(TAG, "GoogleSignInAccount is null")
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        } else {
            FLogger.local.d(TAG, "Not sending GFitWorkoutSession to Google Fit")
            fitnessOptions.disconnect()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * Builds one step-count DataSet with one point per sample. The DataSource takes its stream
     * name from the app_name string and a Device named through DeviceIdentityUtils from the
     * serial. Destructuring goes by component position in GFitSample: the first is used as steps
     * and the fourth and fifth as start and end times, so reordering GFitSample's properties would
     * silently change what is sent.
     */
    private fun createDataSetForSteps(list: List<GFitSample>, serial: String): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            val (steps, _, _, startTime, endTime) = it
            val dataPoint =
                    dataSet.createDataPoint().a(startTime, endTime, TimeUnit.MILLISECONDS)
            dataPoint.a(DataField.FIELD_STEPS).setInt(steps)
            dataSet.add(dataPoint)
        }
        return dataSet
    }

    /**
     * Same source setup as the step set but with the distance type. From GFitSample it takes the
     * second component as distance, again with the fourth and fifth as times.
     */
    private fun createDataSetForDistances(list: List<GFitSample>, serial: String): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            val (_, distance, _, startTime, endTime) = it
            val dataPoint =
                    dataSet.createDataPoint().a(startTime, endTime, TimeUnit.MILLISECONDS)
            dataPoint.a(DataField.FIELD_DISTANCE).setFloat(distance)
            dataSet.add(dataPoint)
        }
        return dataSet
    }

    /**
     * Calorie counterpart of the two builders above, taking the third GFitSample component as
     * calories, so all three sets cover the same time spans.
     */
    private fun createDataSetForCalories(list: List<GFitSample>, serial: String): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            val (_, _, calories, startTime, endTime) = it
            val dataPoint =
                    dataSet.createDataPoint().a(startTime, endTime, TimeUnit.MILLISECONDS)
            dataPoint.a(DataField.FIELD_CALORIES).setFloat(calories)
            dataSet.add(dataPoint)
        }
        return dataSet
    }


    /**
     * Turns one GFitActiveTime into activity-segment points. activeTimes is read in consecutive
     * pairs as start and end. Example: values [t0, t1, t2, t3] give two points, t0 to t1 and t2 to
     * t3. Every point carries the activity "unknown".
     */
    private fun createDataSetForActiveMinutes(time: GFitActiveTime, serial: String): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val set = DataSet.create(dataSource)
        val listTime = time.activeTimes.toList()
        for (i in 0 until listTime.size step 2) {
            val dataPoint = set.createDataPoint()
                    .a(listTime[i],
                            listTime[i + 1],
                            TimeUnit.MILLISECONDS)
            dataPoint.a(DataField.FIELD_ACTIVITY).setActivity("unknown")
            set.add(dataPoint)
        }
        return set
    }


    /**
     * Keeps only steps lying wholly inside the session, with both bounds inclusive. Example: for a
     * session from 1,000 to 5,000, a step from 1,000 to 2,000 is kept and one from 4,500 to 5,100
     * is dropped. toInt is applied because FIELD_STEPS is set with setInt.
     */
    private fun createDataSetForWOSteps(
            list: List<GFitWOStep>,
            serial: String,
            startTime: Long,
            endTime: Long
    ): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            if (it.startTime >= startTime && it.endTime <= endTime) {
                val dataPoint =
                        dataSet.createDataPoint().a(it.startTime, it.endTime, TimeUnit.MILLISECONDS)
                dataPoint.a(DataField.FIELD_STEPS).setInt(it.step.toInt())
                dataSet.add(dataPoint)
            }
        }
        return dataSet
    }

    /**
     * Distance counterpart of createDataSetForWOSteps, using the same inclusive in-session filter.
     */
    private fun createDataSetForWODistances(
            list: List<GFitWODistance>,
            serial: String,
            startTime: Long,
            endTime: Long
    ): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_DISTANCE_DELTA)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            if (it.startTime >= startTime && it.endTime <= endTime) {
                val dataPoint =
                        dataSet.createDataPoint().a(it.startTime, it.endTime, TimeUnit.MILLISECONDS)
                dataPoint.a(DataField.FIELD_DISTANCE).setFloat(it.distance)
                dataSet.add(dataPoint)
            }
        }
        return dataSet
    }

    /**
     * Calorie counterpart of createDataSetForWOSteps, using the same inclusive in-session filter.
     */
    private fun createDataSetForWOCalories(
            list: List<GFitWOCalorie>,
            serial: String,
            startTime: Long,
            endTime: Long
    ): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            if (it.startTime >= startTime && it.endTime <= endTime) {
                val dataPoint =
                        dataSet.createDataPoint().a(it.startTime, it.endTime, TimeUnit.MILLISECONDS)
                dataPoint.a(DataField.FIELD_CALORIES).setFloat(it.calorie)
                dataSet.add(dataPoint)
            }
        }
        return dataSet
    }

    /**
     * One BPM point per GFitHeartRate, destructured by position: the first component is the rate
     * and the second and third are start and end times.
     */
    private fun createDataSetForHeartRates(list: List<GFitHeartRate>, serial: String): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            val (heartRate, startTime, endTime) = it
            val dataPoint =
                    dataSet.createDataPoint().a(startTime, endTime, TimeUnit.MILLISECONDS)
            dataPoint.a(DataField.FIELD_BPM).setFloat(heartRate)
            dataSet.add(dataPoint)
        }
        return dataSet
    }

    /**
     * Heart-rate counterpart of the workout builders: only readings wholly inside the session's
     * start and end make it into the set.
     */
    private fun createDataSetForWOHeartRates(
            list: List<GFitWOHeartRate>,
            serial: String,
            startTime: Long,
            endTime: Long
    ): DataSet {
        // Create a data source
        val dataSource = DataSource.Builder()
                .setAppPackageName(mPortfolioApp)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setStreamName(mPortfolioApp.getString(R.string.app_name))
                .setType(0)
                .setDevice(Device(mPortfolioApp.getString(R.string.app_name),
                        DeviceIdentityUtils.getNameBySerial(serial), serial,
                        3)).build()
        val dataSet = DataSet.create(dataSource)
        list.forEach {
            if (it.startTime >= startTime && it.endTime <= endTime) {
                val dataPoint =
                        dataSet.createDataPoint().a(it.startTime, it.endTime, TimeUnit.MILLISECONDS)
                dataPoint.a(DataField.FIELD_BPM).setFloat(it.heartRate)
                dataSet.add(dataPoint)
            }
        }
        return dataSet
    }

    /**
     * Combines one workout record into a single insert request. The session takes its name from
     * the WorkoutType's enum name and its activity from getFitnessActivitiesType. Each of the four
     * DataSets is filtered to the session window by its builder.
     */
    private fun createWorkoutSession(data: GFitWorkoutSession, serial: String): SessionInsertRequest {
        val stepDataSet = createDataSetForWOSteps(data.steps, serial, data.startTime, data.endTime)
        val calorieDataSet =
                createDataSetForWOCalories(data.calories, serial, data.startTime, data.endTime)
        val distanceDataSet =
                createDataSetForWODistances(data.distances, serial, data.startTime, data.endTime)
        val heartRateDataSet =
                createDataSetForWOHeartRates(data.heartRates, serial, data.startTime, data.endTime)
        val workoutType = getWorkoutType(data.workoutType)
        val session = Session.Builder()
                .setName(workoutType.name)
                .setActivity(getFitnessActivitiesType(workoutType))
                .setStartTime(data.startTime, TimeUnit.MILLISECONDS)
                .setEndTime(data.endTime, TimeUnit.MILLISECONDS)
                .build()
        val builder = SessionInsertRequest.Builder().setSession(session)
        // Only DataSets with points are added; a workout with no matching steps, calories,
        // distances or heart rates is sent as a bare session.
        if (!stepDataSet.isEmpty()) {
            builder.addDataSet(stepDataSet)
        }
        if (!calorieDataSet.isEmpty()) {
            builder.addDataSet(calorieDataSet)
        }
        if (!distanceDataSet.isEmpty()) {
            builder.addDataSet(distanceDataSet)
        }
        if (!heartRateDataSet.isEmpty()) {
            builder.addDataSet(heartRateDataSet)
        }
        return builder.build()
    }

    /**
     * Treats the stored int as an index into WorkoutType.values(). Any index at or past the end
     * maps to UNKNOWN. Example: with six constants, 6 or 40 both give UNKNOWN.
     */
    private fun getWorkoutType(i: Int): WorkoutType {
        return if (i < WorkoutType.values().size) {
            WorkoutType.values()[i]
        } else WorkoutType.UNKNOWN
    }

    /**
     * Builds the UA series for old-flow rows. startTime's millisecond value is divided by 1000, so
     * the series gets whole seconds. Example: 90,500 ms becomes 90. All three metrics of a row
     * share that timestamp.
     */
    private fun generateTimeSeriesOldFlow(list: List<SampleRaw>): UAActivityTimeSeries {
        val builder = UAActivityTimeSeries.Builder()
        list.forEach {
            val startTime = it.startTime.time / 1000
            builder.addSteps(startTime, it.steps.toInt())
            builder.addDistance(startTime, it.distance)
            builder.addCalories(startTime, it.calories)
        }
        return builder.build()
    }

    /**
     * UASample rows are passed on as stored: the fourth component is used directly as the
     * timestamp with no unit conversion, unlike the old flow.
     */
    private fun generateTimeSeries(list: List<UASample>): UAActivityTimeSeries {
        val builder = UAActivityTimeSeries.Builder()
        list.forEach {
            val (steps, distance, calories, startTimeStamp) = it
            builder.addSteps(startTimeStamp, steps)
            builder.addDistance(startTimeStamp, distance)
            builder.addCalories(startTimeStamp, calories)
        }
        return builder.build()
    }

    /**
     * Maps a WorkoutType to the activity string set on the Google Fit session; any constant not
     * listed falls to "other", which differs from UNKNOWN's "unknown".
     */
    private fun getFitnessActivitiesType(type: WorkoutType): String {
        return when (type) {
            WorkoutType.RUNNING -> "running"
            WorkoutType.CYCLING -> "biking"
            WorkoutType.TREADMILL -> "treadmill"
            WorkoutType.ELLIPTICAL -> "elliptical"
            WorkoutType.WEIGHTS -> "weightlifting"
            WorkoutType.UNKNOWN -> "unknown"
            else -> "other"
        }
    }

    /**
     * Called once on the main thread when an uploadData run that was given this callback ends.
     */
    interface PushPendingThirdPartyDataCallback {
        fun onComplete()
    }

    companion object {
        private const val TAG = "ThirdPartyRepository"
    }
}
