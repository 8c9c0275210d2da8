/*
 * Collects structured log events, buffers them and moves them toward a cloud log writer, while
 * keeping per-session error summaries in step across several logger instances of the same app.
 * Each log call builds a LogEvent and hands it to BufferLogWriter. When the buffer fills, the
 * callbacks either store the lines through DBLogWriter (main instance) or broadcast a request to
 * the main instance, which alone pushes stored rows to the remote writer. Instances exchange
 * package-restricted broadcasts carrying a sender name, an action and a MessageTarget, so session
 * start, recorded errors, session end and flush requests reach the other loggers. init must run
 * first: until then d, i, e, summary and startSession do nothing and no receiver is registered.
 */
package com.evlaria.frameworks.buttonservice.log

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.ErrorCodeBuilder
import com.evlaria.frameworks.buttonservice.log.cloud.CloudLogWriter
import com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo
import com.evlaria.frameworks.buttonservice.log.model.AppLogInfo
import com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both writer callback interfaces, so the buffer and database writers created in init
 * call back into this same instance.
 */
class RemoteFLogger : IRemoteFLogger, BufferLogWriter.IBufferLogCallback, DBLogWriter.IDBLogWriterCallback {
    // Buffer Log
    internal var bufferLogWriter: BufferLogWriter? = null
    var currentSize: Int = 0

    /**
     * Sent as the sender of every broadcast; receivers compare it with their own name to tell
     * their own messages apart, so two instances with the same name would treat each other's
     * messages as their own.
     */
    private var floggerName: String = ""

    // Retry Logs
    private var dbLogWriter: DBLogWriter? = null

    // Send Logs to Cloud
    private var remoteLogWriter: IRemoteLogWriter? = null

    /**
     * While userId is blank, log writes nothing; a real userId arrives through init or
     * updateAppLogInfo.
     */
    private var appLogInfo = AppLogInfo("", "", "", "", "", "")
    /**
     * Firmware version and model are copied into an event only when the event's serial matches
     * deviceSerial.
     */
    private var activeDeviceInfo: ActiveDeviceInfo = ActiveDeviceInfo("", "", "")

    private var context: Context? = null

    private var isPrintToConsole = true
    private var isInitialized = false
    /**
     * Only the main instance writes to the database and uploads; other instances relay their needs
     * through broadcasts.
     */
    private var isMainFLogger = false

    private var isDebuggable = true

    /**
     * Keyed by "serial:session". An entry exists only between startSession and summary (or an
     * END_SESSION broadcast), and error codes are added only to entries that already exist.
     */
    private val summarySessionMap = HashMap<String, SessionSummary>()
    /**
     * Milliseconds between periodic buffer flushes: 10,800,000 (three hours) until init replaces
     * it.
     */
    private var flushLogTimeThreshold = 3 * 60 * 60 * 1000

    /**
     * Starting at zero means the first log call always passes the interval check and launches a
     * flush.
     */
    private var lastSyncTime = 0L

    /**
     * Guards flush against overlapping runs; it is read and written inside coroutines, hence
     * volatile.
     */
    @Volatile
    private var isFlushing = false

    override fun init(
        name: String,
        appLogInfo: AppLogInfo,
        activeDeviceInfo: ActiveDeviceInfo,
        cloudLogConfig: CloudLogConfig,
        context: Context,
        isMainFLogger: Boolean,
        isDebuggable: Boolean
    ) {
        // Debug builds use a buffer of 10, a database threshold of 50 and a 1,800,000 ms (30
        // minute) flush interval, instead of 100, 500 and three hours, so logs leave the device
        // sooner.
        val logSize = if (isDebuggable) 10 else 100
        val dbLogThreshold = if (isDebuggable) 50 else 500
        flushLogTimeThreshold = if (isDebuggable) 30 * 60 * 1000 else 3 * 60 * 60 * 1000

        this.floggerName = name
        this.appLogInfo = appLogInfo
        this.activeDeviceInfo = activeDeviceInfo
        this.context = context
        this.bufferLogWriter =
            BufferLogWriter(this.floggerName, logSize)
        this.bufferLogWriter?.callback = this
        this.bufferLogWriter?.startWriter(
            context.filesDir.toString(),
            isMainFLogger,
            this
        )
        this.dbLogWriter = DBLogWriter(context, dbLogThreshold, this)
        // Builds the cloud endpoint and remote writer before the receiver is registered and before
        // the instance is marked initialized.
        this.updateCloudLogConfig(cloudLogConfig)
        registerBroadcastMessages(context)
        this.isMainFLogger = isMainFLogger
        this.isDebuggable = isDebuggable
        // Set last, so the guards in d, i, e, summary and startSession reject calls until every
        // writer exists.
        this.isInitialized = true
    }

    /**
     * Returns true only when userId is non-blank and a buffer writer exists; the coded e overload
     * uses this to decide whether the error joins the session summary.
     */
    fun log(
        logLevel: FLogger.LogLevel,
        component: FLogger.Component,
        session: FLogger.Session,
        serial: String,
        className: String,
        message: String
    ): Boolean {
        var isWritten = false

        // Nothing is written while no user is set, but the periodic flush check still runs
        if (!appLogInfo.userId.isBlank()) {
            if (isPrintToConsole) {
                when (logLevel) {
                    FLogger.LogLevel.DEBUG -> Log.d("REMOTE - $className", message)
                    FLogger.LogLevel.INFO -> Log.i("REMOTE - $className", message)
                    FLogger.LogLevel.ERROR -> Log.e("REMOTE - $className", message)
                    FLogger.LogLevel.SUMMARY -> Log.i("SUMMARY - $className", message)
                    else -> {
                    }
                }
            }

            var fw = ""
            var deviceModel = ""
            // Example: active serial "AB12" and event serial "ab12" match, so the event gets the
            // firmware and model; any other serial gets empty strings.
            if (activeDeviceInfo.deviceSerial.equals(serial, ignoreCase = true)) {
                fw = activeDeviceInfo.fwVersion
                deviceModel = activeDeviceInfo.deviceModel
            }

            val log =
                LogEvent(
                    logLevel,
                    Calendar.getInstance().timeInMillis,
                    appLogInfo.userId,
                    appLogInfo.phoneID,
                    appLogInfo.appVersion,
                    appLogInfo.platform,
                    appLogInfo.platformVersion,
                    fw,
                    appLogInfo.sdkVersion,
                    deviceModel,
                    component,
                    session,
                    serial,
                    message
                )

            bufferLogWriter?.let {
                it.writeLog(log)
                isWritten = true
            }
        }

        val cal = Calendar.getInstance()
        val currentTimeStamp = cal.timeInMillis

        // Example: with the debug interval of 1,800,000 ms, a call 31 minutes after the last flush
        // launches one on IO; lastSyncTime changes only when flushBuffer actually runs in that
        // coroutine.
        if (currentTimeStamp - lastSyncTime >= flushLogTimeThreshold) {
            CoroutineScope(Dispatchers.IO).launch {
                flushBuffer()
            }
        }

        return isWritten
    }

    override fun d(component: FLogger.Component, session: FLogger.Session, serial: String, className: String, message: String) {
        // Debug-level events are dropped entirely in non-debuggable builds.
        if (this.isInitialized && isDebuggable) {
            this.log(FLogger.LogLevel.DEBUG, component, session, serial, className, message)
        }
    }

    override fun i(component: FLogger.Component, session: FLogger.Session, serial: String, className: String, message: String) {
        if (this.isInitialized) {
            this.log(FLogger.LogLevel.INFO, component, session, serial, className, message)
        }
    }

    override fun e(component: FLogger.Component, session: FLogger.Session, serial: String, className: String, message: String) {
        if (this.isInitialized) {
            this.log(FLogger.LogLevel.ERROR, component, session, serial, className, message)
        }
    }

    /**
     * The error is serialized to JSON and logged as the message text. Only if it was really
     * written is the code added to the local summary and broadcast, so other instances add it to
     * their own copy of the same session.
     */
    override fun e(
        component: FLogger.Component,
        session: FLogger.Session,
        serial: String,
        className: String,
        errorCode: String,
        step: ErrorCodeBuilder.Step,
        errorMessage: String
    ) {
        if (this.isInitialized) {
            val error = ErrorEvent(errorCode, step.nameValue, component, errorMessage)
            val logCreated = this.log(FLogger.LogLevel.ERROR, component, session, serial, className, error.toJsonString())

            if (logCreated) {
                val summaryKey = SessionSummary.getSummaryKey(serial, session)
                val summary = summarySessionMap[summaryKey]

                // Does nothing when startSession was never called for this serial and session.
                summary?.errors?.add(errorCode)

                sendInternalMessage(
                    MESSAGE_ACTION_ERROR_RECORDED, floggerName, MessageTarget.TO_ALL_FLOGGER,
                    Bundle().apply {
                        putString(MESSAGE_PARAM_SUMMARY_KEY, summaryKey)
                        putString(MESSAGE_PARAM_ERROR_CODE, errorCode)
                    }
                )
            }
        }
    }

    /**
     * END_SESSION is broadcast first so other instances drop their copy. This instance then
     * finalizes its own entry, logs it at SUMMARY level and removes it. Without a prior
     * startSession nothing is logged.
     */
    override fun summary(finalCode: Int, component: FLogger.Component, session: FLogger.Session, serial: String, className: String) {
        if (this.isInitialized) {
            val summaryKey = SessionSummary.getSummaryKey(serial, session)
            val endTimeStamp = System.currentTimeMillis()

            sendInternalMessage(
                MESSAGE_ACTION_END_SESSION, floggerName, MessageTarget.TO_ALL_FLOGGER,
                Bundle().apply { putString(MESSAGE_PARAM_SUMMARY_KEY, summaryKey) }
            )

            val summary = summarySessionMap[summaryKey]

            summary?.let {
                it.update(finalCode)
                it.endTimeStamp = endTimeStamp

                if (this.isInitialized) {
                    this.log(FLogger.LogLevel.SUMMARY, component, session, serial, className, summary.toJsonString())
                }

                summarySessionMap.remove(summaryKey)
            }
        }
    }

    /**
     * Creates or resets the local entry, then tells every other instance to do the same under the
     * same key.
     */
    override fun startSession(session: FLogger.Session, serial: String, className: String) {
        if (this.isInitialized) {
            val summaryKey = SessionSummary.getSummaryKey(serial, session)
            startSession(summaryKey)

            sendInternalMessage(
                MESSAGE_ACTION_START_SESSION, floggerName, MessageTarget.TO_ALL_FLOGGER,
                Bundle().apply { putString(MESSAGE_PARAM_SUMMARY_KEY, summaryKey) }
            )
        }
    }

    /**
     * Reuses an existing entry instead of replacing it. endTimeStamp -1 marks a session still
     * open, and clearing errors keeps codes from an earlier run out of the new summary.
     */
    private fun startSession(summaryKey: String) {
        val prevSession = summarySessionMap[summaryKey]

        if (prevSession == null) {
            summarySessionMap[summaryKey] = SessionSummary(System.currentTimeMillis(), -1)
        } else {
            prevSession.startTimeStamp = System.currentTimeMillis()
            prevSession.endTimeStamp = -1
            prevSession.errors.clear()
        }
    }

    /**
     * Returns an empty list before init, since bufferLogWriter is still null.
     */
    override fun exportAppLogs(): List<File> {
        val logs = ArrayList<File>()

        bufferLogWriter?.exportLogs()?.let {
            logs.addAll(it)
        }

        return logs
    }

    /**
     * Only the main instance acts. It does not flush its own buffer here; it broadcasts FLUSH to
     * the other instances, and each of them then runs flushBuffer.
     */
    override fun flush() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isMainFLogger && !isFlushing) {
                isFlushing = true
                sendInternalMessage(MESSAGE_ACTION_FLUSH, floggerName, MessageTarget.TO_ALL_EXCEPT_MAIN_FLOGGER, Bundle())
                isFlushing = false
            }
        }
    }

    /**
     * Needs the main role, a database writer and a remote writer. If updateCloudLogConfig never
     * obtained a service, stored rows stay in the database.
     */
    internal suspend fun flushDB() {
        if (isMainFLogger && remoteLogWriter != null && dbLogWriter != null) {
            dbLogWriter?.flushTo(remoteLogWriter!!)
        }
    }

    internal suspend fun flushBuffer() {
        val cal = Calendar.getInstance()
        // Records the sync time before flushing, so the interval check in log restarts from now.
        lastSyncTime = cal.timeInMillis

        bufferLogWriter?.forceFlushBuffer()
    }

    override fun updateAppLogInfo(appLogInfo: AppLogInfo) {
        this.appLogInfo = appLogInfo
    }

    override fun updateActiveDeviceInfo(activeDeviceInfo: ActiveDeviceInfo) {
        this.activeDeviceInfo = activeDeviceInfo
    }

    /**
     * Reinitializes the shared LogEndPoint singleton. The remote writer is replaced only when the
     * endpoint yields a service; otherwise the previous writer, or null, is kept.
     */
    override fun updateCloudLogConfig(cloudLogConfig: CloudLogConfig) {
        LogEndPoint.INSTANCE.init(
            cloudLogConfig.logBrandName,
            cloudLogConfig.endPointBaseUrl,
            cloudLogConfig.accessKey,
            cloudLogConfig.secretKey
        )
        LogEndPoint.INSTANCE.logApiService?.let { service ->
            remoteLogWriter = CloudLogWriter(service)
        }
    }

    /**
     * Non-main instances ignore the threshold, because only the main instance uploads.
     */
    override fun onReachDBThreshold() {
        if (this.isMainFLogger) {
            CoroutineScope(Dispatchers.Main).launch {
                flushDB()
            }
        }
    }

    /**
     * The main instance stores the lines and, when forced, uploads at once. Other instances cannot
     * write the database, so they ask the main instance instead. A normal full buffer sends
     * FULL_BUFFER, which makes the main instance call flush and broadcast FLUSH to every non-main
     * instance. A forced flush sends FLUSH addressed to the main instance.
     */
    override fun onFullBuffer(
        logLines: List<LogEvent>,
        forceFlush: Boolean
    ) {
        // write logs to the DBLog if threshold reached the buffer size
        CoroutineScope(Dispatchers.IO).launch {
            if (isMainFLogger) {
                dbLogWriter?.writeLog(logLines)

                if (forceFlush) {
                    flushDB()
                }
            } else {
                if (!forceFlush) {
                    FLogger.local.d(TAG, ".onFullBuffer(), broadcast")
                    sendInternalMessage(
                        MESSAGE_ACTION_FULL_BUFFER,
                        floggerName,
                        MessageTarget.TO_MAIN_FLOGGER,
                        Bundle.EMPTY
                    )
                } else {
                    sendInternalMessage(MESSAGE_ACTION_FLUSH, floggerName, MessageTarget.TO_MAIN_FLOGGER, Bundle.EMPTY)
                }
            }
        }
    }

    /**
     * For Summary logs
     */
    override fun onWrittenSummaryLog(logEvent: LogEvent) {
        // In debug builds, each written summary triggers an immediate buffer flush instead of
        // waiting for the interval.
        if (isDebuggable) {
            FLogger.local.d(TAG, ".onWrittenSummaryLog(), logEvent=$logEvent")
            CoroutineScope(Dispatchers.IO).launch {
                flushBuffer()
            }
        }
    }

    override fun setPrintToConsole(isPrintToConsole: Boolean) {
        this.isPrintToConsole = isPrintToConsole
    }

    /**
     * Serialized under the SerializedName keys and logged as the message of a SUMMARY event.
     */
    internal class SessionSummary(@SerializedName("start_timestamp") var startTimeStamp: Long, @SerializedName("end_timestamp") var endTimeStamp: Long) {

        @SerializedName("is_success")
        var isSuccess = true
            private set

        @SerializedName("failure_reason")
        var failureReason = ""
            private set

        @SerializedName("errors")
        val errors = mutableListOf<String>()

        @SerializedName("details")
        var details = ""

        companion object {
            /**
             * Example: serial "AB12" and a session that prints as "X" give "AB12:X". Broadcasts
             * carry this same key, so every instance finds the matching entry.
             */
            fun getSummaryKey(serial: String, session: FLogger.Session): String {
                return "$serial:$session"
            }
        }

        fun toJsonString(): String {
            return FLogUtils.getGsonForLogEvent().toJson(this)
        }

        override fun toString(): String {
            return this.toJsonString()
        }

        /**
         * Example: errors ["E1", "E2"] with finalCode 0 give failureReason "E1, E2" and isSuccess
         * true, since success depends only on finalCode.
         */
        fun update(finalCode: Int) {
            failureReason = if (errors.isNotEmpty()) errors.joinToString() else ""
            FLogger.local.d(TAG, "failureReason $failureReason errors $errors finalCode $finalCode")
            isSuccess = finalCode == 0
        }
    }

    /**
     * Plain Gson writes the fields under their property names: errorCode, step, component and
     * error.
     */
    internal class ErrorEvent(
        val errorCode: String, val step: String, val component: FLogger.Component,
        val error: String
    ) {
        fun toJsonString(): String {
            return Gson().toJson(this)
        }

        override fun toString(): String {
            return this.toJsonString()
        }
    }

    internal enum class MessageTarget(val value: Int) {
        TO_ALL_FLOGGER(1),
        TO_MAIN_FLOGGER(2),
        TO_ALL_EXCEPT_MAIN_FLOGGER(3);

        companion object {
            /**
             * Unknown values fall back to TO_ALL_FLOGGER, the same value used when the target
             * extra is missing.
             */
            fun fromValue(targetValue: Int): MessageTarget {
                values().forEach {
                    if (it.value == targetValue) {
                        return it
                    }
                }
                return TO_ALL_FLOGGER
            }
        }
    }

    /**
     * On API 33 and above the receiver is registered as not exported, so broadcasts from other
     * apps are not delivered to it; older versions use the plain overload.
     */
    private fun registerBroadcastMessages(context: Context) {
        val messageIntentFilter = IntentFilter(LOG_MESSAGE_INTENT_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mMessageBroadcastReceiver, messageIntentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(mMessageBroadcastReceiver, messageIntentFilter)
        }
    }

    /**
     * Must be called with a context that can unregister the receiver registered in init;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    fun unregisterBroadcastMessage(context: Context) {
        context.unregisterReceiver(mMessageBroadcastReceiver)
    }

    /**
     * setPackage limits delivery to this app. Before init, context is null and the message is
     * dropped silently. Extras from params sit beside the sender, action and target keys.
     */
    private fun sendInternalMessage(action: String, sender: String, target: MessageTarget, params: Bundle) {
        val messageIntent = Intent()
        messageIntent.action = LOG_MESSAGE_INTENT_ACTION
        messageIntent.putExtra(MESSAGE_SENDER_KEY, sender)
        messageIntent.putExtra(MESSAGE_ACTION_KEY, action)
        messageIntent.putExtra(MESSAGE_TARGET_KEY, target.value)
        messageIntent.putExtras(params)

        context?.let {
            messageIntent.setPackage(it.packageName)
            it.sendBroadcast(messageIntent)
        }
    }

    private val mMessageBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val sender = intent.getStringExtra(MESSAGE_SENDER_KEY)
            val action = intent.getStringExtra(MESSAGE_ACTION_KEY)
            val target = MessageTarget.fromValue(intent.getIntExtra(MESSAGE_TARGET_KEY, MessageTarget.TO_ALL_FLOGGER.value))

            // Messages aimed at the main instance are ignored by every other instance; broadcast
            // targets pass on to the next check.
            when (target) {
                MessageTarget.TO_ALL_EXCEPT_MAIN_FLOGGER, MessageTarget.TO_ALL_FLOGGER -> {
                }
                else -> {
                    if (!isMainFLogger) {
                        return
                    }
                }
            }

            // Messages from another instance to all, or to all but the main one, update the local
            // session map or flush the buffer. Own messages and messages to the main instance take
            // the second branch, which reacts only to FULL_BUFFER and to error codes from other
            // senders.
            if (sender != floggerName && target != MessageTarget.TO_MAIN_FLOGGER) {
                when (action) {
                    MESSAGE_ACTION_START_SESSION -> intent.getStringExtra(MESSAGE_PARAM_SUMMARY_KEY)?.let { startSession(it) }
                    MESSAGE_ACTION_ERROR_RECORDED -> {
                        val sk = intent.getStringExtra(MESSAGE_PARAM_SUMMARY_KEY)
                        val summary = summarySessionMap[sk]
                        intent.getStringExtra(MESSAGE_PARAM_ERROR_CODE)?.let { summary?.errors?.add(it) }
                    }
                    // Drops the entry without logging it; only the instance that called summary
                    // writes the summary event.
                    MESSAGE_ACTION_END_SESSION -> summarySessionMap.remove(intent.getStringExtra(MESSAGE_PARAM_SUMMARY_KEY))
                    MESSAGE_ACTION_FLUSH -> CoroutineScope(Dispatchers.IO).launch {
                        flushBuffer()
                    }
                }
            } else {
                when (action) {
                    // Reached on the main instance when a non-main buffer fills; flush then asks
                    // every non-main instance to flush its buffer.
                    MESSAGE_ACTION_FULL_BUFFER -> flush()
                    MESSAGE_ACTION_ERROR_RECORDED -> if (sender != floggerName) {
                        val sk = intent.getStringExtra(MESSAGE_PARAM_SUMMARY_KEY)
                        val summary = summarySessionMap[sk]
                        intent.getStringExtra(MESSAGE_PARAM_ERROR_CODE)?.let { summary?.errors?.add(it) }
                    }
                }
            }
        }
    }

    companion object {
        internal val TAG = RemoteFLogger::class.java.name

        /**
         * Shared by the intent filter and every sent message, so each instance receives the
         * others' broadcasts.
         */
        private const val LOG_MESSAGE_INTENT_ACTION = "fossil.log.action.messages"

        private const val MESSAGE_SENDER_KEY = "sender"
        private const val MESSAGE_ACTION_KEY = "action"
        private const val MESSAGE_TARGET_KEY = "target"

        private const val MESSAGE_ACTION_START_SESSION = "action:start_session"
        private const val MESSAGE_ACTION_END_SESSION = "action:end_session"
        private const val MESSAGE_ACTION_ERROR_RECORDED = "action:error_recorded"
        private const val MESSAGE_ACTION_FLUSH = "action:flush_data"
        private const val MESSAGE_ACTION_FULL_BUFFER = "action:full_buffer"

        private const val MESSAGE_PARAM_SUMMARY_KEY = "param:summary_key"
        private const val MESSAGE_PARAM_ERROR_CODE = "param:error"
    }
}
