/*
 * Runs one Bluetooth request against a Peripheral until it reaches a single final Result. start()
 * arms a timeout, subscribes to the peripheral's command and notification callbacks, and calls
 * execute(), which asks the subclass for a command and passes it to the peripheral. Command
 * callbacks for that command update result and then either call subclass hooks or end the request.
 * Notifications can extend the timeout, end the request on disconnection, or reach subclass
 * parsing. Stopping, timing out, command errors and completeWithResult all lead to finish(), which
 * runs once, unsubscribes, writes two SDK log entries and fires the success or error callbacks,
 * then the done callbacks.
 */
package com.solrerio.blesdk.device.logic.request

import android.bluetooth.BluetoothGatt
import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.BaseEvent
import com.solrerio.blesdk.obfuscated.CharacteristicDataEvent
import com.solrerio.blesdk.obfuscated.FileTransferRequest
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.PeripheralStateEvent
import com.solrerio.blesdk.obfuscated.ResponseStatus
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.WriteCharacteristicCommand
import com.solrerio.blesdk.obfuscated.WriteDescriptorCommand
import com.solrerio.blesdk.obfuscated.merge
import com.solrerio.blesdk.obfuscated.mergeInto
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.obfuscated.toSeconds
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Subclasses supply createCommand and onNoCommand and may override the hooks. The done flag is
 * only ever set to true, so an instance runs to completion once.
 */
abstract class Request constructor(
    id: RequestId,
    peripheral: Peripheral,
    val retryLimit: Int = 3
) {
    val requestId: RequestId = id
    protected val peripheral: Peripheral = peripheral
    /**
     * Used as the tag for peripheral log messages and as the name of the REQUEST log entry.
     */
    val tagName: String = requestId.logName
    /**
     * Set once by finish() and never cleared. It gates start, every callback registration and any
     * second finish.
     */
    private var done = false
    /**
     * True between a stop and finish(). It blocks repeated stops and makes execute() finish
     * instead of sending another command.
     */
    private var stopping = false
    open var isPaused: Boolean = false
    /** False keeps this request's start and result out of the SDK log (e.g. repeated connect attempts). */
    open var logEnabled: Boolean = true
    /**
     * Copy-on-write lists let a callback register more callbacks while finish() iterates, because
     * iteration runs over a snapshot.
     */
    private val successCallbacks = CopyOnWriteArrayList<(Request) -> Unit>()
    private val errorCallbacks = CopyOnWriteArrayList<(Request) -> Unit>()
    private val doneCallbacks = CopyOnWriteArrayList<(Request) -> Unit>()
    private val progressCallbacks = CopyOnWriteArrayList<(Request, Float) -> Unit>()
    /**
     * Length of the timer in milliseconds. A value of 0 or less disables the timeout in
     * startTimeout, and a proposed timeout from a notification overwrites it.
     */
    protected open var timeoutMs: Long = 3000L

    /**
     * The setters copy the phase into logEntry while it exists, so the REQUEST entry gets the
     * phase even when it is assigned after construction. After finishLogEntry, the value only
     * reaches the RESPONSE entry built in createLogEntry.
     */
    var phaseName: String = ""
        set(value) {
            field = value
            logEntry?.phaseName = field
        }

    var phaseUuid: String = ""
        set(value) {
            field = value
            logEntry?.phaseUuid = field
        }

    // Outcome of the request; NOT_START until a command completes or the request is stopped.
    var result = Result(requestId, Result.ResultCode.NOT_START)

    private var timeoutTask: TimeoutTask? = null
    /**
     * Random per-instance id written into both the REQUEST and RESPONSE log entries so the two can
     * be paired.
     */
    private val requestUuid = UUID.randomUUID().toString()
    private var createdAt: Long = System.currentTimeMillis()
    private var startedAt: Long = System.currentTimeMillis()

    /**
     * Posted through startTimeout. It ends the request with TIMEOUT, which also interrupts a
     * command still in flight.
     */
    protected val timeoutAction: () -> Unit = {
        peripheral.logMessage(LogLevel.DEBUG, tagName, "Request timeout")
        stopWithResultCode(Result.ResultCode.TIMEOUT)
    }

    /**
     * The command currently handed to the peripheral. Callbacks for any other command are ignored,
     * and the field is cleared before dispatch so each command is handled once.
     */
    private var currentCommand: BluetoothCommand? = null
    private val commandListener: Peripheral.CommandListener = object : Peripheral.CommandListener {
        // A start callback for the current command counts as success and goes to onCommandSuccess,
        // which does not finish the request.
        override fun onCommandStarted(command: BluetoothCommand) {
            if (currentCommand == command) {
                currentCommand = null
                onCommandSuccess(command)
            }
        }

        // A finish callback for the current command goes to onCommandError, which always ends the
        // request.
        override fun onCommandFinished(command: BluetoothCommand) {
            if (currentCommand == command) {
                currentCommand = null
                onCommandError(command)
            }
        }
    }

    private val notificationListener: Peripheral.NotificationListener = object : Peripheral.NotificationListener {
        override fun onNotification(notification: BaseEvent) {
            // Only data events are checked for a proposed timeout; other events go straight to the
            // dispatcher.
            when (notification) {
                is CharacteristicDataEvent -> {
                    // A positive proposed timeout restarts the request timer with that value.
                    if (parseProposedTimeout(notification) > 0) {
                        // Example: if a subclass parses 10000 from the event, the timer is
                        // cancelled and restarted to fire 10000 ms from now. The event is then
                        // recorded as a response and does not reach onCharacteristicChanged.
                        timeoutMs = parseProposedTimeout(notification)
                        startTimeout(timeoutAction)
                        addResponseInfo(
                            ResponseInfo(
                                characteristicId = notification.characteristicId,
                                rawData = notification.data,
                                extraInfo = JSONObject().putJsonKey(
                                    JSONKey.PROPOSED_TIMEOUT,
                                    timeoutMs
                                )
                            )
                        )
                    } else {
                        this@Request.onNotification(notification)
                    }
                }
                else -> this@Request.onNotification(notification)
            }
        }
    }

    /**
     * Pending REQUEST entry built at construction. start adds timing data and execute merges
     * command details. finishLogEntry writes it at most once and then sets it to null, so later
     * writes through ?. are dropped.
     */
    protected var logEntry: SdkLogEntry? = SdkLogEntry(
        tagName,
        EventType.REQUEST,
        peripheral.macAddress,
        phaseName,
        phaseUuid,
        false,
        JSONObject().putJsonKey(JSONKey.REQUEST_UUID, requestUuid)
    )
        private set
    /**
     * Responses recorded here are serialized into the RESPONSE entry when the request finishes.
     */
    private val responseInfos = arrayListOf<ResponseInfo>()

    /**
     * Timeout tasks are posted to and removed from this handler.
     */
    protected val handler: Handler = HandlerFactory.INSTANCE.getHandler()

    /**
     * commandResult defaults to a successful command result, so a Result built only from a
     * response status serializes no command detail.
     */
    data class Result(
        val requestId: RequestId = RequestId.UNKNOWN,
        val resultCode: ResultCode,
        // Command SUCCESS by default.
        val commandResult: BluetoothCommand.Result = BluetoothCommand.Result(resultCode = BluetoothCommand.Result.ResultCode.SUCCESS),
        val responseStatus: ResponseStatus? = null
    ) : JSONAbleObject() {

        // Each code carries a fixed id separate from its ordinal, so reordering the entries does
        // not change the ids.
        enum class ResultCode(val id: Int) {
            SUCCESS(0),
            NOT_START(1),
            COMMAND_ERROR(2),
            RESPONSE_ERROR(3),
            TIMEOUT(4),
            EOF_TIME_OUT(5),
            CONNECTION_DROPPED(6),
            MISS_PACKAGE(7),
            INVALID_DATA_LENGTH(8),
            RECEIVED_DATA_CRC_MISS_MATCH(9),
            INVALID_RESPONSE_LENGTH(10),
            INVALID_RESPONSE_DATA(11),
            REQUEST_UNSUPPORTED(12),
            UNSUPPORTED_FILE_HANDLE(13),
            BLUETOOTH_OFF(14),
            WRONG_AUTHENTICATION_KEY_TYPE(15),
            HID_PROXY_NOT_CONNECTED(256),
            HID_FAIL_TO_INVOKE_PRIVATE_METHOD(257),
            HID_INPUT_DEVICE_DISABLED(258),
            HID_UNKNOWN_ERROR(511),
            INTERRUPTED(254),
            UNKNOWN_ERROR(255);

            /**
             * Lowercased with Locale.US so the log name does not depend on the device's default
             * locale.
             */
            internal val logName: String = name.toLowerCase(Locale.US)

            companion object {
                // The three stop-related command codes map back to TIMEOUT, CONNECTION_DROPPED and
                // BLUETOOTH_OFF. Any command code not listed becomes COMMAND_ERROR.
                fun fromCommandResult(commandResult: BluetoothCommand.Result): ResultCode {
                    return when (commandResult.resultCode) {
                        BluetoothCommand.Result.ResultCode.SUCCESS -> SUCCESS
                        BluetoothCommand.Result.ResultCode.INTERRUPTED -> INTERRUPTED
                        BluetoothCommand.Result.ResultCode.INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT -> TIMEOUT
                        BluetoothCommand.Result.ResultCode.CONNECTION_DROPPED -> CONNECTION_DROPPED
                        BluetoothCommand.Result.ResultCode.BLUETOOTH_OFF -> BLUETOOTH_OFF
                        BluetoothCommand.Result.ResultCode.HID_PROXY_NOT_CONNECTED -> HID_PROXY_NOT_CONNECTED
                        BluetoothCommand.Result.ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD -> HID_FAIL_TO_INVOKE_PRIVATE_METHOD
                        BluetoothCommand.Result.ResultCode.HID_INPUT_DEVICE_DISABLED -> HID_INPUT_DEVICE_DISABLED
                        BluetoothCommand.Result.ResultCode.HID_UNKNOWN_ERROR -> HID_UNKNOWN_ERROR
                        BluetoothCommand.Result.ResultCode.GATT_ERROR -> {
                            // Example: a GATT error with status
                            // BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED gives REQUEST_UNSUPPORTED,
                            // and any status other than that or 1 gives COMMAND_ERROR.
                            when (commandResult.gattResult.bluetoothGattStatus) {
                                // GATT status 1: invalid handle.
                                1 -> UNSUPPORTED_FILE_HANDLE
                                BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED -> REQUEST_UNSUPPORTED
                                else -> COMMAND_ERROR
                            }
                        }
                        else -> COMMAND_ERROR
                    }
                }
            }
        }

        companion object {

            /**
             * requestId stays at UNKNOWN here, and any status whose isSuccessCode is false becomes
             * RESPONSE_ERROR.
             */
            fun fromResponseStatus(responseStatus: ResponseStatus): Result {
                return Result(
                    resultCode = when {
                        responseStatus.isSuccessCode -> ResultCode.SUCCESS
                        else -> ResultCode.RESPONSE_ERROR
                    }, responseStatus = responseStatus
                )
            }

            fun fromCommandResult(commandResult: BluetoothCommand.Result): Result {
                return Result(resultCode = ResultCode.fromCommandResult(commandResult), commandResult = commandResult)
            }
        }

        // Always writes the request id and result code. Response status and command result are
        // added only when they report a failure. A JSONException is logged and the partly filled
        // object is still returned.
        override fun toJSONObject(): JSONObject = JSONObject().apply {
            try {
                putJsonKey(JSONKey.REQUEST_ID, requestId.logName)
                    .putJsonKey(JSONKey.RESULT_CODE, resultCode.logName)
                if (responseStatus != null && !responseStatus.isSuccessCode) {
                    putJsonKey(JSONKey.RESPONSE_STATUS, responseStatus.logName)
                }
                if (commandResult.resultCode != BluetoothCommand.Result.ResultCode.SUCCESS) {
                    putJsonKey(JSONKey.COMMAND_RESULT, commandResult.toJSONObject())
                }
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * One observed response, timestamped when it is created.
     */
    class ResponseInfo constructor(
        val timeStamp: Long = System.currentTimeMillis(),
        var characteristicId: GattCharacteristic.CharacteristicId? = null,
        var rawData: ByteArray = byteArrayOf(),
        val extraInfo: JSONObject = JSONObject()
    ) : JSONAbleObject() {
        /**
         * timeStamp is written in seconds, and extraInfo keys are merged on top of the fixed
         * fields.
         */
        override fun toJSONObject(): JSONObject =
            JSONObject()
                .putJsonKey(JSONKey.TIMESTAMP, timeStamp.toSeconds())
                .putJsonKey(JSONKey.CHANNEL_ID, characteristicId?.logName)
                .putJsonKey(JSONKey.RAW_DATA, rawData.toHexString())
                .merge(extraInfo)

    }

    /**
     * Ends the request with resultCode unless the request is already done or already stopping.
     */
    fun stopWithResultCode(resultCode: Result.ResultCode) {
        if (!done && !stopping) {
            peripheral.logMessage(LogLevel.DEBUG, tagName, "Request stopWithResultCode: $resultCode")
            stopping = true
            result = result.copy(resultCode = resultCode)

            // If a command is still in flight, the code is translated for the peripheral and the
            // method returns without finishing. Example: TIMEOUT becomes
            // INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT. If that result returns through
            // onCommandError, ResultCode.fromCommandResult turns it back into TIMEOUT, while a
            // code such as MISS_PACKAGE would come back as INTERRUPTED.
            val command = currentCommand
            if (command != null && !command.isDone()) {
                val commandResultCode = when (resultCode) {
                    Result.ResultCode.TIMEOUT -> BluetoothCommand.Result.ResultCode.INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT
                    Result.ResultCode.CONNECTION_DROPPED -> BluetoothCommand.Result.ResultCode.CONNECTION_DROPPED
                    Result.ResultCode.BLUETOOTH_OFF -> BluetoothCommand.Result.ResultCode.BLUETOOTH_OFF
                    else -> BluetoothCommand.Result.ResultCode.INTERRUPTED
                }
                peripheral.notifyCommandResult(command, commandResultCode)
                return
            }

            // No command is pending, so the request ends at once with the code just set.
            finish()
        }
    }

    /**
     * Called from execute when createCommand returns null.
     */
    protected abstract fun onNoCommand()

    /**
     * Other event types are ignored.
     */
    private fun onNotification(notification: BaseEvent) {
        when (notification) {
            is CharacteristicDataEvent -> onCharacteristicChanged(notification)
            is PeripheralStateEvent -> onConnectionStateChanged(notification)
        }
    }

    /**
     * Issues the next command. If a stop is in progress or the request is done, it finishes
     * instead, which does nothing when already done.
     */
    protected fun execute() {
        if (done || stopping) {
            finish()
        } else {
            currentCommand = createCommand()
            if (currentCommand != null) {
                // Command details and the raw-data summary are merged into the pending REQUEST
                // entry before the command is sent.
                val extraData = (logEntry?.extraData ?: JSONObject())
                    .merge(currentCommand!!.toJSONObject(false))
                    .merge(buildRawDataInfo(currentCommand!!))
                logEntry?.extraData = extraData
                peripheral.execute(currentCommand!!)
            } else {
                onNoCommand()
            }
        }
    }

    private fun buildRawDataInfo(command: BluetoothCommand): JSONObject {
        val json = JSONObject()

        // A FileTransferRequest logs its transfer protocol data whatever command is sent;
        // otherwise only write commands carry data.
        val data: ByteArray = when {
            this is FileTransferRequest -> this.dataTransferProtocol.data
            command is WriteCharacteristicCommand -> command.dataToWrite
            command is WriteDescriptorCommand -> command.value
            else -> byteArrayOf()
        }

        if (data.isNotEmpty()) {
            val length = data.size
            val crc = Crc32Calculator.calculate(data, Crc32Calculator.CrcType.CRC32)
            // Example: a 600-byte write logs RAW_DATA as an empty string but still logs length 600
            // and its CRC32. File transfers in the SEND_APP_NOTIFICATION phase never log the hex,
            // whatever their size.
            val showRawData = length <= 500 && !(this is FileTransferRequest && phaseName == PhaseId.SEND_APP_NOTIFICATION.logName)
            val rawData = if (showRawData) {
                data.toHexString()
            } else {
                ""
            }
            json.putJsonKey(JSONKey.RAW_DATA, rawData)
                .putJsonKey(JSONKey.RAW_DATA_LENGTH, length)
                .putJsonKey(JSONKey.RAW_DATA_CRC, crc)
        }

        return json
    }

    /**
     * Start data is logged and merged into the REQUEST entry; result data goes into the success
     * log message and the RESPONSE entry.
     */
    open fun getStartExtraData(): JSONObject = JSONObject()
    open fun getResultExtraData(): JSONObject = JSONObject()

    /**
     * Calls every registered progress listener on the caller's thread.
     */
    protected fun notifyProgress(progress: Float) {
        for (callback in progressCallbacks) {
            callback(this, progress)
        }
    }

    /**
     * Creates the command to execute, or null when there is nothing to send.
     */
    protected abstract fun createCommand(): BluetoothCommand?

    protected open fun onConnectionStateChanged(connectionStateChangedNotification: PeripheralStateEvent) {
        // Any state other than CONNECTED ends the request, and the code is chosen from the event
        // status.
        if (connectionStateChangedNotification.state != Peripheral.State.CONNECTED) {
            // Status -1 signals that Bluetooth was turned off.
            if (connectionStateChangedNotification.status == -1) {
                stopWithResultCode(Result.ResultCode.BLUETOOTH_OFF)
            } else {
                stopWithResultCode(Result.ResultCode.CONNECTION_DROPPED)
            }
        }
    }

    protected open fun onCharacteristicChanged(
        characteristicChangedNotification: CharacteristicDataEvent
    ) {
    }

    /**
     * Subclasses return a positive millisecond value to extend the timer; 0 means the event
     * carries no proposal.
     */
    protected open fun parseProposedTimeout(notification: CharacteristicDataEvent): Long = 0

    /**
     * The body runs once. done is set first, so a callback that calls whenSuccess, whenError or
     * whenDone has its action run at once instead of queued. Unsubscribing before the callbacks
     * run stops further command and notification events from reaching this request.
     */
    private fun finish() {
        if (!done) {
            done = true
            stopping = false
            cancelTimeout()
            peripheral.removeCommandCallback(commandListener)
            peripheral.removeNotificationCallback(notificationListener)
            // The REQUEST entry is written before the RESPONSE entry from logResult. If
            // onCommandError already wrote it, logEntry is null and this call does nothing.
            finishLogEntry()
            logResult()
            if (Result.ResultCode.SUCCESS == result.resultCode) {
                peripheral.logMessage(LogLevel.DEBUG, tagName, "Request success: ${result.toJSONObject().merge(getResultExtraData()).toString(2)}")
                successCallbacks.forEach { invoke -> invoke(this) }
            } else {
                peripheral.logMessage(LogLevel.ERROR, tagName, "Request error: ${result.toJSONObject().merge(getResultExtraData()).toString(2)}")
                errorCallbacks.forEach { invoke -> invoke(this) }
            }
            // Done callbacks run after the success or error set, for both outcomes.
            doneCallbacks.forEach { invoke -> invoke(this) }
        }
    }

    /**
     * Stamps the completion time and writes the entry only when logEnabled, but clears it either
     * way so it is never written twice.
     */
    protected fun finishLogEntry() {
        logEntry?.apply {
            extraData.putJsonKey(JSONKey.COMPLETED_AT, System.currentTimeMillis().toSeconds())
            if (this@Request.logEnabled) {
                SdkLogger.log(this)
            }
            logEntry = null
        }
    }

    private fun logResult() {
        if (logEnabled) {
            SdkLogger.log(createLogEntry())
        }
    }

    /**
     * Successful results carry getResultExtraData and failed ones carry the Result JSON as error
     * detail. Recorded responses are added as an array only when there are any.
     */
    private fun createLogEntry(): SdkLogEntry {
        val responseInfos = this.responseInfos.toTypedArray()
        val extraData = JSONObject()
            .putJsonKey(JSONKey.MESSAGE, result.resultCode.logName)
            .putJsonKey(JSONKey.REQUEST_UUID, requestUuid)
        if (result.resultCode == Result.ResultCode.SUCCESS) {
            extraData.mergeInto(getResultExtraData())
        } else {
            extraData.putJsonKey(JSONKey.ERROR_DETAIL, result.toJSONObject())
        }
        if (responseInfos.isNotEmpty()) {
            val jsonArray = JSONArray()
            responseInfos.forEach {
                jsonArray.put(it.toJSONObject())
            }
            extraData.putJsonKey(JSONKey.RESPONSES, jsonArray)
        }
        return SdkLogEntry(
            requestId.logName,
            EventType.RESPONSE,
            peripheral.macAddress,
            phaseName,
            phaseUuid,
            (result.resultCode == Result.ResultCode.SUCCESS),
            extraData
        )
    }

    /**
     * Add a callback function.
     * The function is called immediately if the request was already successfully executed.
     */
    fun whenSuccess(actionOnRequestSuccess: (Request) -> Unit): Request {
        // Returns this so registrations can be chained. If the request already finished with a
        // failure, the action is dropped.
        if (!done) {
            successCallbacks.add(actionOnRequestSuccess)
        } else if (result.resultCode == Result.ResultCode.SUCCESS) {
            actionOnRequestSuccess(this)
        }
        return this
    }

    /**
     * Add a callback function.
     * The function is called immediately if the request had already failed execution.
     */
    fun whenError(actionOnRequestError: (Request) -> Unit): Request {
        // Returns this for chaining. If the request already finished successfully, the action is
        // dropped.
        if (!done) {
            errorCallbacks.add(actionOnRequestError)
        } else if (result.resultCode != Result.ResultCode.SUCCESS) {
            actionOnRequestError(this)
        }
        return this
    }

    /**
     * Runs for either outcome, and runs at once when the request is already done.
     */
    fun whenDone(actionOnRequestDone: (Request) -> Unit): Request {
        if (!done) {
            doneCallbacks.add(actionOnRequestDone)
        } else {
            actionOnRequestDone(this)
        }
        return this
    }

    /**
     * Unlike the other registrations, a listener added after finish is ignored rather than
     * invoked.
     */
    fun addProgressListener(actionOnRequestProgressChanged: (Request, Float) -> Unit): Request {
        if (!done) {
            progressCallbacks.add(actionOnRequestProgressChanged)
        }
        return this
    }

    /**
     * Does nothing once done. The timer is armed and both listeners are registered before
     * execute(), so callbacks for the first command are already observed.
     */
    fun start() {
        if (!done) {
            peripheral.logMessage(LogLevel.DEBUG, tagName, "Request started: " + getStartExtraData().toString(2))
            val startTime = System.currentTimeMillis()
            logEntry?.apply {
                timeStamp = startTime
            }
            // createdAt comes from construction and startTime from this call, so the gap between
            // them is the time the request waited before starting.
            logEntry?.let {
                it.extraData = it.extraData.merge(
                    getStartExtraData()
                        .putJsonKey(JSONKey.CREATED_AT, createdAt.toSeconds())
                        .putJsonKey(JSONKey.STARTED_AT, startTime.toSeconds())
                        .putJsonKey(JSONKey.REQUEST_TIMEOUT_IN_MS, timeoutMs)
                )
            }
            startTimeout(timeoutAction)
            peripheral.addCommandCallback(commandListener)
            peripheral.addNotificationCallback(notificationListener)
            execute()
        }
    }

    /**
     * Ends with INTERRUPTED, which also interrupts a command still in flight.
     */
    fun stop() {
        stopWithResultCode(Result.ResultCode.INTERRUPTED)
    }

    /**
     * Removing the callback drops a pending post, and the cancel flag makes an instance that still
     * runs do nothing.
     */
    protected fun cancelTimeout() {
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask?.cancel()
        timeoutTask = null
    }

    protected fun addResponseInfo(responseInfo: ResponseInfo) {
        responseInfos.add(responseInfo)
    }

    /**
     * Stores the command's mapped result but does not finish. Only when the result maps to SUCCESS
     * does onCommandSucceeded run, where a subclass may call execute for another command or
     * completeWithResult.
     */
    protected open fun onCommandSuccess(command: BluetoothCommand) {
        result = result.copy(resultCode = Result.fromCommandResult(command.result).resultCode, commandResult = command.result)
        logEntry?.isSuccess = true
        logEntry?.extraData?.putJsonKey(JSONKey.MESSAGE, Result.ResultCode.SUCCESS.logName)

        if (result.resultCode == Result.ResultCode.SUCCESS) {
            onCommandSucceeded(command)
        }
    }

    protected open fun onCommandSucceeded(command: BluetoothCommand) {
    }

    /**
     * Always ends the request with the command's mapped code, after recording the failure in the
     * REQUEST entry.
     */
    protected fun onCommandError(command: BluetoothCommand) {
        result = result.copy(resultCode = Result.fromCommandResult(command.result).resultCode, commandResult = command.result)
        logEntry?.apply {
            isSuccess = false
            extraData.putJsonKey(JSONKey.MESSAGE, this@Request.result.resultCode.logName)
                .putJsonKey(JSONKey.ERROR_DETAIL, command.result.toJSONObject())
        }
        finishLogEntry()
        finish()
    }

    fun isDone(): Boolean {
        return done
    }

    /**
     * Replaces result as a whole, so requestId and commandResult come from requestResult, then
     * finishes.
     */
    fun completeWithResult(requestResult: Result) {
        result = requestResult
        finish()
    }

    /**
     * Any earlier timer is cancelled first, so at most one timeout is pending at a time.
     */
    protected fun startTimeout(actionOnTimeout: () -> Unit) {
        cancelTimeout()
        if (timeoutMs > 0) {
            timeoutTask = TimeoutTask(actionOnTimeout)
            peripheral.logMessage(LogLevel.DEBUG, tagName, "Start timeout: $timeoutMs")
            timeoutTask?.let { handler.postDelayed(it, timeoutMs) }
        }
    }

    /**
     * Runnable posted to handler; its flag lets cancelTimeout disable it.
     */
    open inner class TimeoutTask constructor(private val onTimeOut: () -> Unit) :
        Runnable {

        private var isCancelled = false
        fun cancel() {
            isCancelled = true
        }

        override fun run() {
            if (!isCancelled) {
                onTimeOut()
            }
        }
    }

    companion object

}
