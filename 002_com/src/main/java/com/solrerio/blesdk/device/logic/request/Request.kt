/*
 * Drives one request against a Peripheral from start to a single final Result, and logs it. start
 * arms a timeout, registers command and notification callbacks on the peripheral, and calls
 * execute. execute either sends the command from createCommand or calls onExecute. Command
 * callbacks, notifications, the timeout and cancel all lead to stopWithResultCode, onCommandError
 * or finishWithResult, which end in finish. finish acts once: it unregisters the callbacks, writes
 * the request and response log entries, then fires the success or error actions and after them the
 * done actions.
 */
package com.solrerio.blesdk.device.logic.request

import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.CharacteristicChangedNotification
import com.solrerio.blesdk.obfuscated.ConnectionStateChangedNotification
import com.solrerio.blesdk.obfuscated.DataReadCommand
import com.solrerio.blesdk.obfuscated.DataWriteCommand
import com.solrerio.blesdk.obfuscated.HandlerHolder
import com.solrerio.blesdk.obfuscated.JsonUtils
import android.app.Notification
import com.solrerio.blesdk.obfuscated.ResponseStatus
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.merge
import com.solrerio.blesdk.obfuscated.mergeWith
import com.solrerio.blesdk.obfuscated.toByteArray
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the command through createCommand or do the work in onExecute. result starts
 * as NOT_START and is replaced by the final code before finish runs.
 */
abstract class Request(val requestId: RequestId,
                       val peripheral: Peripheral,
                       val maxRetryCount: Int = 3) {

    val logName = requestId.logName

    /**
     * Generated uuid for this particular request instance
     */
    private val requestUuid: String = UUID.randomUUID().toString()

    /**
     * phase name of this request
     */
    var phaseName: String = ""
        set(value) {
            field = value
            // Copying into logEntry keeps the pending request log in step. Once endLog has set
            // logEntry to null, the new value stays only on this object.
            logEntry?.phaseName = field
        }

    /**
     * uuid of the current phase
     */
    var phaseUuid: String = ""
        set(value) {
            field = value
            logEntry?.phaseUuid = field
        }

    /**
     * timestamp when this object created
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Request log entry built at construction, while phaseName and phaseUuid are still empty; the
     * setters above fill them in later. start adds timing data and execute adds command data.
     * endLog sends the entry and sets this to null, so every later logEntry?. access does nothing.
     */
    var logEntry: SdkLogEntry? = SdkLogEntry(
            requestId.logName,
            EventType.REQUEST,
            peripheral.address,
            phaseName,
            phaseUuid,
            false,
            JsonUtils.put(JSONObject(),
                    JSONKey.REQUEST_UUID, requestUuid)
    )
        private set

    private val responses: ArrayList<ResponseInfo> = arrayListOf()

    open var timeoutInMs: Long = 3000

    /**
     * Runnable posted to the handler by startTimeout; run does nothing once cancel has been
     * called.
     */
    private inner class TimeoutAction(val onTimeOut: () -> Unit) : Runnable {

        private var cancelled = false
        fun cancel() {
            cancelled = true
        }

        override fun run() {
            if (!cancelled) {
                onTimeOut.invoke()
            }
        }
    }

    /**
     * At most one timeout is armed at a time; startTimeout replaces it and cancelTimeout clears
     * it.
     */
    private var timeoutAction: TimeoutAction? = null

    val handler: Handler = HandlerHolder.getHandler()

    /**
     * The command now in flight. It is cleared before its result is handled, so stopWithResultCode
     * will not try to finish it a second time.
     */
    private var command: BluetoothCommand? = null

    /**
     * CopyOnWriteArrayList lets an action register further actions while finish iterates a list,
     * without a ConcurrentModificationException.
     */
    private var onSuccessActions = CopyOnWriteArrayList<((Request) -> Unit)>()
    private var onErrorActions = CopyOnWriteArrayList<((Request) -> Unit)>()
    private var onDoneActions = CopyOnWriteArrayList<((Request) -> Unit)>()
    private var onProgressActions = CopyOnWriteArrayList<((Request, Float) -> Unit)>()

    /**
     * Shared by start and by the extra-timeout path, so both kinds of expiry end the request with
     * TIMEOUT.
     */
    val actionOnRequestTimeout: () -> Unit = {
        peripheral.logMessage(LogLevel.DEBUG, logName, "Request timeout")
        stopWithResultCode(Result.ResultCode.TIMEOUT)
    }

    open var optional = false

    /**
     * Progress listeners added after done are dropped and never called.
     */
    fun onProgressChanged(actionOnRequestProgressChanged: (Request, Float) -> Unit): Request {
        if (!done) {
            onProgressActions.add(actionOnRequestProgressChanged)
        }
        return this
    }

    var done = false
        private set

    /**
     * Set while an unfinished command is being interrupted, so execute finishes instead of sending
     * another command; finish clears it again.
     */
    private var stopped = false

    /**
     * Matching against this request's own command filters out callbacks for other commands on the
     * shared peripheral.
     */
    private val commandListener = object : Peripheral.BleCommandExecutionCallback {
        override fun onCommandFailed(command: BluetoothCommand) {
            if (this@Request.command == command) {
                this@Request.command = null
                onCommandError(command)
            }
        }

        override fun onCommandSucceeded(command: BluetoothCommand) {
            if (this@Request.command == command) {
                this@Request.command = null
                onCommandSuccess(command)
            }
        }
    }

    var result = Result(requestId, Result.ResultCode.NOT_START)

    open var logEnabled = true

    private val notificationListener = object : Peripheral.BleNotificationCallback {
        override fun onNotification(notification: Notification) {
            if (notification is CharacteristicChangedNotification) {
                // A positive extra timeout replaces timeoutInMs and restarts the timer from now.
                // For example, a return of 10000 means the request now times out 10 s after this
                // notification, not after start. The notification is recorded as a response and is
                // not passed to handleNotification.
                if (getExtraTimeout(notification) > 0) {
                    this@Request.timeoutInMs = getExtraTimeout(notification)
                    startTimeout(actionOnRequestTimeout)

                    addResponse(
                            ResponseInfo(
                                    characteristicId = notification.characteristicId,
                                    rawData = notification.value,
                                    extraInfo = JsonUtils.put(JSONObject(), JSONKey.PROPOSED_TIMEOUT, timeoutInMs)
                            )
                    )
                    return
                }
            }
            handleNotification(notification)
        }
    }


    /**
     * subclass can override this function to provide some extra timeout length for
     * just received notification
     */
    open fun getExtraTimeout(notification: CharacteristicChangedNotification): Long {
        // Zero leaves the timer unchanged and lets the notification go on to
        // handleCharacteristicChanged.
        return 0
    }

    open fun handleCharacteristicChanged(characteristicChangedNotification: CharacteristicChangedNotification) {}

    abstract fun onExecute()

    abstract fun createCommand(): BluetoothCommand?

    fun onDone(actionOnRequestDone: (Request) -> Unit): Request {
        // Before done the action waits for finish. After done it runs at once on the caller's
        // thread.
        if (!done) {
            onDoneActions.add(actionOnRequestDone)
        } else {
            actionOnRequestDone.invoke(this)
        }
        return this
    }

    open fun onCommandReceived(command: BluetoothCommand) {}

    fun createResponseLog(): SdkLogEntry {
        // The responses are snapshotted into an array before the JSON is built. The entry carries
        // the result code name and request uuid. On success it adds resultJson; otherwise it adds
        // the full Result as ERROR_DETAIL. The recorded responses are added only when there are
        // any.
        val responses = this.responses.toTypedArray()
        val responseExtraData = JsonUtils.put(JsonUtils.put(JSONObject(), JSONKey.MESSAGE, result.resultCode.logName), JSONKey.REQUEST_UUID, requestUuid)
        if (this.result.resultCode == Result.ResultCode.SUCCESS) {
            responseExtraData.apply {
                mergeWith(this@Request.resultJson)
            }
        } else {
            JsonUtils.put(responseExtraData, JSONKey.ERROR_DETAIL, result.toJSONObject())
        }
        if (responses.isNotEmpty()) {
            val responsesJsonArray = JSONArray()
            responses.forEach {
                responsesJsonArray.put(it.toJSONObject())
            }
            JsonUtils.put(responseExtraData, JSONKey.RESPONSES, responsesJsonArray)
        }
        return SdkLogEntry(
                requestId.logName,
                EventType.RESPONSE,
                peripheral.address,
                phaseName,
                phaseUuid,
                result.resultCode == Result.ResultCode.SUCCESS,
                responseExtraData
        )
    }

    fun notifyProgress(progress: Float) {
        // The value is passed through unchanged; no range is enforced here.
        onProgressActions.forEach { it.invoke(this, progress) }
    }

    fun addResponse(responseInfo: ResponseInfo) {
        responses.add(responseInfo)
    }

    fun stopWithResultCode(resultCode: Result.ResultCode) {
        // The done/stopped guard makes only the first stop count. If a command is still running,
        // it is finished with the matching command code and this returns without calling finish.
        // If that failure comes back through commandListener, onCommandError maps these command
        // codes back to TIMEOUT, CONNECTION_DROPPED and BLUETOOTH_OFF before finishing. With no
        // running command, the request finishes at once.
        if (!done && !stopped) {
            peripheral.logMessage(LogLevel.DEBUG, logName, "Request stopWithResultCode: $resultCode")
            this.stopped = true
            this.result = this.result.copy(resultCode = resultCode)
            command?.let {
                if (!it.isFinished) {
                    peripheral.finishCommand(it, when (resultCode) {
                        Result.ResultCode.TIMEOUT -> BluetoothCommand.Result.ResultCode.INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT
                        Result.ResultCode.CONNECTION_DROPPED -> BluetoothCommand.Result.ResultCode.CONNECTION_DROPPED
                        Result.ResultCode.BLUETOOTH_OFF -> BluetoothCommand.Result.ResultCode.BLUETOOTH_OFF
                        else -> BluetoothCommand.Result.ResultCode.INTERRUPTED
                    })
                    return
                }
            }
            finish()
        }
    }

    fun finishWithResult(requestResult: Result) {
        // This replaces the whole result, requestId included; finish then acts only if the request
        // is not yet done.
        result = requestResult
        finish()
    }

    private fun handleNotification(notification: Notification) {
        // Connection and characteristic notifications go to the open hooks; any other notification
        // type is ignored.
        when (notification) {
            is ConnectionStateChangedNotification -> handleConnectionStateChanged(notification)
            is CharacteristicChangedNotification -> handleCharacteristicChanged(notification)
        }
    }

    open fun handleConnectionStateChanged(connectionStateChangedNotification: ConnectionStateChangedNotification) {
        // Any state other than CONNECTED ends the request.
        if (connectionStateChangedNotification.state != Peripheral.State.CONNECTED) {
            // a status of -1 means bluetooth has been turned off
            if (connectionStateChangedNotification.status == -1) {
                stopWithResultCode(Result.ResultCode.BLUETOOTH_OFF)
            } else {
                stopWithResultCode(Result.ResultCode.CONNECTION_DROPPED)
            }
        }
    }

    fun startTimeout(actionOnTimeout: () -> Unit) {
        // Any earlier timeout is cancelled first, so a restart resets the countdown. A timeoutInMs
        // of zero or less leaves the request with no timeout at all.
        cancelTimeout()
        if (timeoutInMs > 0L) {
            this.timeoutAction = TimeoutAction(actionOnTimeout)
            peripheral.logMessage(LogLevel.DEBUG, logName, "Start timeout: $timeoutInMs")
            timeoutAction?.also {
                handler.postDelayed(it, timeoutInMs)
            }
        }

    }

    /**
     * Logged with the request log when the request starts; subclasses override this to add fields.
     */
    open val extraJson: JSONObject
        get() = JSONObject()

    /**
     * Merged into the response log on success and into the debug text in finish.
     */
    open val resultJson: JSONObject
        get() = JSONObject()

    fun onError(actionOnRequestError: (Request) -> Unit): Request {
        // After done, the action runs at once only when the result is not SUCCESS; otherwise it is
        // kept until finish.
        if (!done) {
            onErrorActions.add(actionOnRequestError)
        } else if (result.resultCode != Result.ResultCode.SUCCESS) {
            actionOnRequestError.invoke(this)
        }
        return this
    }

    fun getRawDataJson(command: BluetoothCommand): JSONObject {
        val result = JSONObject()
        val rawData = when {
            // A TransferDataRequest logs its protocol's data rather than the command's bytes.
            this is TransferDataRequest -> {
                dataTransferProtocol.data
            }
            else -> when (command) {
                is DataWriteCommand -> command.data
                is DataReadCommand -> command.data
                else -> byteArrayOf()
            }
        }
        // Nothing is added for empty data. Length and CRC32 are always recorded. Hex text is kept
        // only when the data is at most 500 bytes and this is not a TransferDataRequest in the
        // SEND_APP_NOTIFICATION phase. For example, 600 bytes give an empty RAW_DATA, a
        // RAW_DATA_LENGTH of 600 and the CRC.
        if (rawData.isNotEmpty()) {
            val rawDataCrc = Crc32Calculator.calculate(rawData, Crc32Calculator.CrcType.CRC32)
            val rawDataString = if (rawData.size <= 500 && !(this is TransferDataRequest && phaseName == PhaseId.SEND_APP_NOTIFICATION.logName)) {
                rawData.toHexString()
            } else {
                ""
            }
            JsonUtils.put(JsonUtils.put(JsonUtils.put(result, JSONKey.RAW_DATA, rawDataString), JSONKey.RAW_DATA_LENGTH, rawData.size), JSONKey.RAW_DATA_CRC, rawDataCrc)
        }
        return result
    }

    fun finish() {
        // The body runs once. The timeout and both listeners are removed first, so no late event
        // re-enters. The request log is sent before the response log, and the success or error
        // actions run before the done actions.
        if (!done) {
            done = true
            this.stopped = false
            cancelTimeout()
            peripheral.removeCommandCallback(commandListener)
            peripheral.removeNotificationCallback(notificationListener)
            endLog()
            logResult()
            if (result.resultCode == Result.ResultCode.SUCCESS) {
                // resultJson is merged into the result JSON only for this debug text; the result
                // itself is unchanged.
                peripheral.logMessage(LogLevel.DEBUG, logName, "Request success: ${result.toJSONObject().merge(this.resultJson).toString(2)}")
                onSuccessActions.forEach { it.invoke(this) }
            } else {
                peripheral.logMessage(LogLevel.ERROR, logName, "Request error: ${result.toJSONObject().merge(this.resultJson).toString(2)}")
                onErrorActions.forEach { it.invoke(this) }
            }
            onDoneActions.forEach { it.invoke(this) }
        }
    }


    fun onSuccess(actionOnRequestSuccess: (Request) -> Unit): Request {
        // After done, the action runs at once only when the result is SUCCESS.
        if (!done) {
            onSuccessActions.add(actionOnRequestSuccess)
        } else if (result.resultCode == Result.ResultCode.SUCCESS) {
            actionOnRequestSuccess.invoke(this)
        }
        return this
    }

    fun execute() {
        // When the request is already done or stopped, finish is called instead of sending
        // anything. When createCommand returns null, the subclass does the work in onExecute.
        if (!done && !stopped) {
            command = createCommand()
            command?.also {
                // add extra log for command
                val extraData = (logEntry?.extraData
                    ?: JSONObject()).merge(it.buildExtraJson(false)).merge(getRawDataJson(it))
                logEntry?.extraData = extraData
                peripheral.executeCommand(it)
            } ?: onExecute()
        } else {
            finish()
        }
    }

    fun onCommandError(command: BluetoothCommand) {
        // requestId and responseStatus are kept from the current result; only the code and command
        // result are replaced.
        val newResult = Result.fromCommandResult(command.result)
        result = result.copy(resultCode = newResult.resultCode, commandResult = command.result)
        logEntry?.success = false
        logEntry?.extraData?.let {
            JsonUtils.put(it, JSONKey.MESSAGE, result.resultCode.logName)?.apply {
                JsonUtils.put(this, JSONKey.ERROR_DETAIL, command.result.toJSONObject())
            }
        }
        // The request log is marked failed and sent before finish. finish's own endLog then finds
        // logEntry null and does nothing.
        endLog()
        finish()
    }

    open fun onCommandSuccess(command: BluetoothCommand) {
        // Unlike onCommandError, this does not finish the request. It stays open until finish,
        // finishWithResult, stopWithResultCode or the timeout ends it.
        val newResult = Result.fromCommandResult(command.result)
        result = result.copy(resultCode = newResult.resultCode, commandResult = command.result)
        logEntry?.success = true
        logEntry?.extraData.let {
            it?.apply {
                JsonUtils.put(this, JSONKey.MESSAGE, Result.ResultCode.SUCCESS.logName)
            }
        }

        // onCommandReceived runs only when the command result maps to SUCCESS.
        if (result.resultCode == Result.ResultCode.SUCCESS) {
            onCommandReceived(command)
        }
    }

    fun start() {
        if (!done) {
            // The timeout and both listeners are set up before execute, so a command result or
            // notification that arrives right after sending is not missed.
            peripheral.logMessage(LogLevel.DEBUG, logName, "Request started: ${extraJson.toString(2)}")
            val currentTimeMillis = System.currentTimeMillis()
            // The log timestamp becomes the start time. CREATED_AT keeps the construction time, so
            // the gap between the two is the wait before starting.
            logEntry?.timeStamp = currentTimeMillis
            logEntry?.apply {
                extraData = extraData.merge(JsonUtils.put(JsonUtils.put(JsonUtils.put(this@Request.extraJson,
                        JSONKey.CREATED_AT, this@Request.startTime.toByteArray()),
                        JSONKey.STARTED_AT, currentTimeMillis.toByteArray()),
                        JSONKey.REQUEST_TIMEOUT_IN_MS, this@Request.timeoutInMs))
            }
            startTimeout(actionOnRequestTimeout)
            peripheral.addCommandCallback(commandListener)
            peripheral.addNotificationCallback(notificationListener)
            execute()
        }
    }

    fun cancel() {
        // This takes the same path as any stop, with INTERRUPTED; a running command is finished
        // with the command's INTERRUPTED code.
        stopWithResultCode(Result.ResultCode.INTERRUPTED)
    }

    fun cancelTimeout() {
        // Both steps are needed: removeCallbacks drops a queued run, and the cancelled flag stops
        // a run that was already dequeued.
        this.timeoutAction?.apply {
            handler.removeCallbacks(this)
        }
        this.timeoutAction?.cancel()
        this.timeoutAction = null
    }

    fun endLog() {
        // COMPLETED_AT is stamped and the entry is sent only if logEnabled. logEntry is then
        // dropped, so the entry is sent at most once.
        logEntry?.apply {
            extraData?.let {
                JsonUtils.put(it, JSONKey.COMPLETED_AT, System.currentTimeMillis().toByteArray())
            }
            if (this@Request.logEnabled) {
                SdkLogger.log(this)
            }
        }
        logEntry = null
    }

    fun logResult() {
        // With logEnabled false the response log is not even built.
        if (this@Request.logEnabled) {
            SdkLogger.log(createResponseLog())
        }

    }

    /**
     * One received response, stamped with its creation time by default. Its JSON merges extraInfo
     * last, such as the PROPOSED_TIMEOUT added by the extra-timeout path.
     */
    class ResponseInfo(val timeStamp: Long = System.currentTimeMillis(),
                       var characteristicId: GattCharacteristic.CharacteristicId? = null,
                       var rawData: ByteArray = byteArrayOf(),
                       val extraInfo: JSONObject = JSONObject()
    ) : JSONAbleObject() {

        override fun toJSONObject(): JSONObject {
            return JsonUtils.put(JsonUtils.put(JsonUtils.put(JSONObject(),
                    JSONKey.TIMESTAMP, timeStamp.toByteArray()),
                    JSONKey.CHANNEL_ID, characteristicId?.logName),
                    JSONKey.RAW_DATA, rawData.toHexString())
                    .merge(extraInfo)
        }
    }

    /**
     * Immutable outcome that Request updates through copy. commandResult defaults to a SUCCESS
     * command result, which toJSONObject leaves out.
     */
    data class Result(val requestId: RequestId = RequestId.UNKNOWN,
                      val resultCode: ResultCode,
                      val commandResult: BluetoothCommand.Result = BluetoothCommand.Result(resultCode = BluetoothCommand.Result.ResultCode.SUCCESS),
                      val responseStatus: ResponseStatus? = null
    ) : JSONAbleObject() {

        companion object {

            infix fun fromCommandResult(commandResult: BluetoothCommand.Result): Result {
                return Result(resultCode = ResultCode.fromCommandResult(commandResult), commandResult = commandResult)
            }

            infix fun fromResponseStatus(responseStatus: ResponseStatus): Result {
                // Any status that is not a success code becomes RESPONSE_ERROR.
                return Result(resultCode = if (!responseStatus.isSuccessCode()) ResultCode.RESPONSE_ERROR else ResultCode.SUCCESS, responseStatus = responseStatus)
            }

        }

        override fun toJSONObject(): JSONObject {
            val jsonObject = JSONObject()
            // RESPONSE_STATUS appears only for a non-success status, and COMMAND_RESULT only for a
            // non-success command. On JSONException the exception is logged and the object built
            // so far is returned.
            return try {
                jsonObject
                        .apply {
                            JsonUtils.put(JsonUtils.put(this, JSONKey.REQUEST_ID, requestId.logName), JSONKey.RESULT_CODE, resultCode.logName)
                            if (responseStatus != null && !responseStatus.isSuccessCode()) {
                                JsonUtils.put(this, JSONKey.RESPONSE_STATUS, responseStatus.logName)
                            }
                        }
                        .apply {
                            if (commandResult.resultCode != BluetoothCommand.Result.ResultCode.SUCCESS) {
                                JsonUtils.put(this, JSONKey.COMMAND_RESULT, commandResult.toJSONObject())
                            }
                        }
            } catch (e: JSONException) {
                SdkLogger.logException(e)
                jsonObject
            }
        }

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
            HID_PROXY_NOT_CONNECTED(0x100),
            HID_FAIL_TO_INVOKE_PRIVATE_METHOD(0x101),
            HID_INPUT_DEVICE_DISABLED(0x102),
            HID_UNKNOWN_ERROR(0x1FF),
            INTERRUPTED(0xFE),
            UNKNOWN_ERROR(0xFF);

            /**
             * Locale.US keeps the lower-casing the same on every device locale, so TIMEOUT always
             * becomes timeout.
             */
            internal val logName = name.toLowerCase(Locale.US)

            companion object {

                infix fun fromCommandResult(commandResult: BluetoothCommand.Result): ResultCode {
                    // A command code not listed becomes COMMAND_ERROR. GATT_ERROR is split by its
                    // raw status: status 6 gives REQUEST_UNSUPPORTED, status 1 gives
                    // UNSUPPORTED_FILE_HANDLE, and any other status gives COMMAND_ERROR.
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
                        BluetoothCommand.Result.ResultCode.GATT_ERROR ->
                            // map the raw GATT status of the failed command
                            when (commandResult.gattResult.bluetoothGattStatus) {
                                1 -> UNSUPPORTED_FILE_HANDLE
                                6 -> REQUEST_UNSUPPORTED
                                else -> COMMAND_ERROR
                            }
                        else -> COMMAND_ERROR
                    }
                }
            }
        }
    }
}
