/*
 * Keeps alarms in a local store and sends changes to a remote service, using each alarm's pin type
 * to mark rows that still need syncing. Edits are written locally first and then pushed remotely.
 * downloadAlarms first tries to flush pending rows, and it skips the server fetch only when one of
 * those pushes fails. Deletes that fail remotely are kept locally as pending, so a later
 * executePendingRequest retries them. Local writes that follow network calls run on the IO
 * dispatcher.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiResponse
import android.text.TextUtils
import com.solrerio.blesdk.obfuscated.AlarmHelper
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.local.AlarmsLocalDataSource
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlarmsRepository(
    private val mAlarmsLocalDataSource: AlarmsLocalDataSource,
    private val mAlarmRemoteDataSource: AlarmsRemoteDataSource
) {

    companion object {
        private val TAG = AlarmsRepository::class.java.simpleName
    }

    fun getActiveAlarms(): List<Alarm> {
        return mAlarmsLocalDataSource.getActiveAlarms()
    }

    suspend fun downloadAlarms() {
        FLogger.local.d(TAG, "start download")
        // True only when a pending upsert or delete fails remotely. An empty queue or a fully
        // successful flush returns false, so the download still runs.
        val isExecuted = executePendingRequest()
        if (isExecuted) {
            FLogger.local.d(TAG, "downloadAlarms not execute due to pending data")
            return
        }
        when (val apiResponse = mAlarmRemoteDataSource.getAlarms()) {
            is ApiSuccessResponse -> {
                FLogger.local.d(TAG, "downloadAlarms success isFromCache ${apiResponse.isFromCache}")
                withContext(Dispatchers.IO) {
                    // A cached response is not written back, so local rows stay as they are.
                    if (!apiResponse.isFromCache) {
                        apiResponse.response?.let {
                            // pin type 2: pending update
                            it.forEach { alarm ->
                                if (AlarmHelper.shouldDeactivate(alarm)) {
                                    // Alarms the helper says should be off are stored as inactive
                                    // and marked as pending update, so the next
                                    // executePendingRequest pushes that change to the server.
                                    alarm.isActive = false
                                    alarm.pinType = 2
                                }
                            }
                            // store in database
                            mAlarmsLocalDataSource.insertAlarms(it)
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "downloadAlarms fail!! ${apiResponse.code}")
            }
        }
    }

    /**
     * Sends all pending alarms in two batches, upserts first and then deletes, and returns true as
     * soon as either batch fails. For example, rows with pin types 1, 2 and 3 make an upsert batch
     * of two and a delete batch of one. If the upsert fails, the delete batch is not attempted.
     */
    suspend fun executePendingRequest(): Boolean {
        val allPendingAlarm = mAlarmsLocalDataSource.getAllPendingAlarm()
        FLogger.local.d(TAG, "executePendingRequest allPendingAlarm ${allPendingAlarm.size}")
        if (allPendingAlarm.isEmpty()) {
            return false
        }
        // pin type 3: pending delete
        val upsertPendingList = allPendingAlarm.filter { it.pinType != 3 }
        val deletePendingList = allPendingAlarm.filter { it.pinType == 3 }
        FLogger.local.d(TAG,
            "executePendingRequest upsertAlarmPendingList ${upsertPendingList.map {
                "${it.uri} - ${it.id} - ${it.pinType} - ${it.title}"
            }}")
        if (upsertPendingList.isNotEmpty()) {
            when (val apiResponse = mAlarmRemoteDataSource.upsertAlarms(upsertPendingList)) {
                is ApiSuccessResponse -> {
                    withContext(Dispatchers.IO) {
                        // store in database
                        apiResponse.response?.let {
                            // Only rows the server returns are written. A null body leaves the
                            // local pending rows untouched, so they are sent again on the next
                            // run.
                            mAlarmsLocalDataSource.insertAlarms(it)
                        }
                    }
                }
                is ApiErrorResponse -> {
                    return true
                }
            }
        }
        FLogger.local.d(TAG,
            "executePendingRequest deleteAlarmPendingList ${deletePendingList.map {
                "${it.uri} - ${it.id} - ${it.pinType} - ${it.title}"
            }}")

        // Also reached when the upsert batch was empty or succeeded.
        if (deletePendingList.isEmpty()) {
            return false
        }

        when (val apiResponse = mAlarmRemoteDataSource.deleteAlarms(deletePendingList)) {
            is ApiSuccessResponse -> {
                // Local rows are removed only after the server accepts the batch. On failure they
                // stay pending for the next run.
                withContext(Dispatchers.IO) {
                    // store in database
                    deletePendingList.forEach { alarm ->
                        mAlarmsLocalDataSource.deleteAlarm(alarm)
                    }
                }
            }
            is ApiErrorResponse -> {
                return true
            }
        }
        return false
    }

    suspend fun updateAlarm(alarm: Alarm): ApiResponse<Alarm> {
        FLogger.local.d(TAG, "updateAlarm - alarmId=${alarm.id}")
        // pin type 1: pending add, 2: pending update
        if (alarm.pinType != 1) {
            alarm.pinType = 2
        }
        // Saved locally before the network call, so the edit is kept, and stays pending, even if
        // the upsert fails.
        mAlarmsLocalDataSource.upsertAlarm(alarm)
        return upsertAlarm(alarm)
    }

    suspend fun insertAlarm(alarm: Alarm): ApiResponse<Alarm> {
        FLogger.local.d(TAG, "insertAlarm - alarmId=${alarm.id}")
        alarm.pinType = 1
        mAlarmsLocalDataSource.upsertAlarm(alarm)
        return upsertAlarm(alarm)
    }

    suspend fun deleteAlarm(alarm: Alarm): ApiResponse<Void> {
        FLogger.local.d(TAG, "deleteAlarm - alarm= ${alarm.title} - ${alarm.id} - ${alarm.pinType}")
        mAlarmsLocalDataSource.deleteAlarm(alarm)
        // An alarm that was never uploaded, or has no server id, has nothing to delete remotely.
        // Removing the local row is enough, and success is returned.
        if ((alarm.pinType == 1) || TextUtils.isEmpty(alarm.id)) {
            return ApiSuccessResponse(null)
        }
        return when (val result = mAlarmRemoteDataSource.deleteAlarm(alarm.id!!)) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse -> {
                // keep the alarm as pending delete so it is retried later
                withContext(Dispatchers.IO) {
                    // Re-inserting the row after the local delete above brings it back as a
                    // pending delete.
                    alarm.pinType = 3
                    mAlarmsLocalDataSource.upsertAlarm(alarm)
                }
                ApiErrorResponse(result.code, result.serverError, result.throwable)
            }
        }
    }

    /**
     * Sends a batch of one alarm. On success the server's returned alarms are stored and the first
     * one is returned. With a null body, the caller's alarm is returned unchanged and nothing is
     * written locally.
     */
    private suspend fun upsertAlarm(alarm: Alarm): ApiResponse<Alarm> {
        val listAlarms = arrayListOf<Alarm>()
        listAlarms.add(alarm)
        return when (val apiResponse = mAlarmRemoteDataSource.upsertAlarms(listAlarms)) {
            is ApiSuccessResponse -> {
                apiResponse.response?.let {
                    withContext(Dispatchers.IO) {
                        // store in database
                        mAlarmsLocalDataSource.insertAlarms(it)
                    }
                    // it[0] is taken as the server's copy of the single alarm that was sent.
                    return ApiSuccessResponse(it[0])
                }
                ApiSuccessResponse(alarm)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(apiResponse.code, apiResponse.serverError,
                    apiResponse.throwable)
            }
        }
    }

    fun getAlarmById(id: String): Alarm? {
        return mAlarmsLocalDataSource.getAlarmById(id)
    }

    fun findNextActiveAlarm(): Alarm? {
        return mAlarmsLocalDataSource.findNexActiveAlarm()
    }

    fun getAllAlarmIgnoreDeletePinType(): List<Alarm> {
        return mAlarmsLocalDataSource.getAllAlarmIgnoreDeletePinType()
    }

    fun cleanUp() {
        mAlarmsLocalDataSource.cleanUp()
    }
}
