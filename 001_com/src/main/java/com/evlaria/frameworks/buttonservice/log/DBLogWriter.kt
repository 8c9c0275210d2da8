/*
 * Buffers log events in a local Room table and forwards them to a remote writer in batches.
 * writeLog stores each event's string form with the ADD flag, then counts non-syncing rows in the
 * background and fires the callback once that count reaches the threshold. flushTo, under a mutex,
 * decodes every non-syncing row into a LogEvent whose tag holds the row id, marks those rows
 * SYNCING and sends them. It then deletes the rows reported as sent and resets the rest to ADD so
 * a later flush retries them.
 */
package com.evlaria.frameworks.buttonservice.log

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.db.Log
import com.evlaria.frameworks.buttonservice.log.db.LogDao
import com.evlaria.frameworks.buttonservice.log.db.LogDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DBLogWriter constructor(context: Context, private val thresholdValue: Int, private val callback: IDBLogWriterCallback?) {

    interface IDBLogWriterCallback {
        fun onReachDBThreshold()
    }

    /**
     * fallbackToDestructiveMigration makes Room recreate the database on a schema change with no
     * migration, discarding any stored logs.
     */
    private val logDao: LogDao = Room.databaseBuilder(context, LogDatabase::class.java, "log_db.db").fallbackToDestructiveMigration().build().logDao
    private val mMutex = Mutex()

    suspend fun flushTo(writer: IRemoteLogWriter) {
        mMutex.withLock {
            val logEvents = getAllLogsExceptSyncing()
            FLogger.local.d(TAG, ".flush(), logEventSize=${logEvents.size}")
            // Row ids come from the tag set during decoding; an empty list returns early with no
            // flag changes and no send.
            val syncingLogs = logEvents.asSequence().mapNotNull { it.tag as? Int }.toMutableList()
            if (syncingLogs.isEmpty()) {
                return
            }
            // Preparing cloud sync
            updateCloudFlag(syncingLogs, Log.Flag.SYNCING)
            // Sending log to cloud
            val sentLogs = writer.sendLog(logEvents)
            FLogger.local.d(TAG, ".flush(), sentLog=${sentLogs.size}")
            val sentLogIds = sentLogs.asSequence().mapNotNull {
                it.tag as? Int
            }.toList()
            // Deleting logs that had already been sent to cloud
            deleteLogs(sentLogIds)
            // Updating CloudFlag to Log.Flag.ADD for Syncing logs
            syncingLogs.removeAll(sentLogIds)
            FLogger.local.d(TAG, ".flush(), syncingLogs=${syncingLogs.size}")
            updateCloudFlag(syncingLogs, Log.Flag.ADD)
        }
    }

    internal suspend fun getAllLogsExceptSyncing(): List<LogEvent> = withContext(Dispatchers.IO) {
        val logs = logDao.getAllLogEventsExcept(Log.Flag.SYNCING)
        val gson = Gson()
        return@withContext logs.asSequence().mapNotNull {
            try {
                val logEvent = gson.fromJson(it.content, LogEvent::class.java)
                // The tag carries the row id so flushTo can map sent events back to rows; rows
                // whose JSON fails to parse are logged and skipped.
                logEvent.tag = it.id
                return@mapNotNull logEvent
            } catch (e: Exception) {
                FLogger.local.e(TAG, ", getAllLogs(), ex: ${e.message}")
                return@mapNotNull null
            }
        }.toList()
    }

    internal suspend fun updateCloudFlag(logIds: List<Int>, logFlag: Log.Flag) = withContext(Dispatchers.IO) {
        // Ids go to the DAO in chunks of at most 500, so 1200 ids make three calls of 500, 500 and
        // 200.
        logIds.chunked(LIMIT_INPUT_IDS_PARAM).forEach {
            logDao.updateCloudFlagByIds(it, logFlag)
        }
    }

    /**
     * Returns the total rows deleted across all chunks; an empty list returns 0 without switching
     * to the IO dispatcher.
     */
    internal suspend fun deleteLogs(logIds: List<Int>): Int {
        if (logIds.isNotEmpty()) {
            return withContext(Dispatchers.IO) {
                var deleteCount = 0
                logIds.chunked(LIMIT_INPUT_IDS_PARAM).forEach { idInputs ->
                    deleteCount += logDao.delete(idInputs)
                }
                return@withContext deleteCount
            }
        }
        return 0
    }

    fun writeLog(logEvents: List<LogEvent>) {
        synchronized(this) {
            logDao.insertLogEvent(logEvents.asSequence().map {
                Log(it.timestamp, it.toString(), Log.Flag.ADD)
            }.toList())
            // The count runs in a new IO coroutine, so writeLog returns before the check, and the
            // callback fires again on each write while the count stays at or above the threshold.
            CoroutineScope(Dispatchers.IO).launch {
                val dbCount = logDao.countExcept(Log.Flag.SYNCING)
                FLogger.local.d(TAG, ".writeLog(), dbCount=$dbCount")
                if (dbCount >= thresholdValue) {
                    callback?.onReachDBThreshold()
                }
            }
        }
    }

    companion object {
        private const val LIMIT_INPUT_IDS_PARAM = 500
        internal val TAG: String = DBLogWriter::class.java.simpleName
    }
}
