/*
 * Models one GATT server command for a single Bluetooth device, from start to a single completion.
 * start() logs the request, subscribes the command to the operation from createOperation(), runs
 * the subclass's execute() and arms a one-second timeout. Completion comes from a matching
 * operation result, from stop() or from the timeout. Every path ends in finish(), which runs at
 * most once, unsubscribes, logs a response, calls the success or error callback and then the final
 * one. The mutable result and the started flag are the state these paths share, and Result with
 * its ResultCode describes the outcome and renders it as JSON.
 */
package com.solrerio.blesdk.gattserver.command

import android.bluetooth.BluetoothDevice
import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult.GattResult
import com.solrerio.blesdk.gattserver.command.Command.Result.ResultCode
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.CancellableRunnable
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.GattServer
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.ResultCallback
import com.solrerio.blesdk.obfuscated.ResultSingle
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey
import java.util.Locale
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 *  Base class of a command run on the GATT server for one device
 */
internal abstract class Command(
    val id: CommandId,
    protected val device: BluetoothDevice,
    protected val gattServerOperationCallbackProvider: GattServer.ResultHolder
) : ResultCallback<GattOperationResult> {

    /**
     * For log
     */
    private val logName = id.logName

    /**
     * Set only by finish(), so it marks completion; once true, start(), stop() and finish() all
     * return without doing anything.
     */
    private var started = false
    private var onSuccess: ((Command) -> Unit)? = null
    private var onError: ((Command) -> Unit)? = null

    // For logging purpose
    private val requestUuid = UUID.randomUUID()
    /**
     * Used only by startTimeout(); the delayed finish in stop() uses its own one-second delay.
     */
    private val timeoutMs = 1000L

    /**
     * Starts as NOT_START with a SUCCESS gatt result by default; stop() and applyGattResult()
     * replace it with copies, and finish() reports whatever it holds when it runs.
     */
    var result = Result(id, ResultCode.NOT_START)

    private var onFinal: ((Command) -> Unit)? = null

    /**
     * Defaults to 255; subclasses may override it.
     */
    internal open val priority = 0xff

    private val handler: Handler = HandlerFactory.INSTANCE.handler

    /**
     * Handle provided result if it matches this command.
     * If the result code is not [ResultCode.INTERRUPTED], the result is applied, otherwise only the gatt result is kept.
     * Then finish this command
     */
    private fun handleResult(operationResult: GattOperationResult) {
        // Results for other commands are ignored and leave this command running.
        if (matches(operationResult)) {
            // If stop() already set INTERRUPTED, e.g. while a delayed stop is pending, a late
            // matching result only records its gattResult, so the code stays INTERRUPTED instead
            // of becoming SUCCESS or GATT_ERROR.
            if (result.resultCode != ResultCode.INTERRUPTED) {
                applyGattResult(operationResult)
            } else {
                result = result.copy(gattResult = operationResult.gattResult)
            }
            finish()
        }
    }

    /**
     * Schedule a timeout that stops this command with [ResultCode.TIMEOUT]
     */
    private fun startTimeout() {
        // The runnable is not kept, so it still fires after the command has finished; stop() then
        // does nothing because started is already set.
        handler.postDelayed(CancellableRunnable { stop(ResultCode.TIMEOUT) }, timeoutMs)
    }

    /**
     * Set callback when this command finish without error
     */
    fun setOnSuccess(actionOnCommandSuccess: (Command) -> Unit) = apply {
        onSuccess = actionOnCommandSuccess
    }

    /**
     * Set callback when this command finish with error
     */
    fun setOnError(actionOnCommandError: (Command) -> Unit) = apply {
        onError = actionOnCommandError
    }

    /**
     * Always set callback after finish this command
     */
    fun setOnFinal(actionOnFinal: (Command) -> Unit) = apply {
        onFinal = actionOnFinal
    }

    /**
     * When true, stop() waits one second before finish(); until then started is still false, so a
     * matching result or another stop() can still change the result.
     */
    protected open fun shouldDelayStop(): Boolean {
        return false
    }

    /**
     * Called by both start() and finish(), to add and to remove this command as observer; a null
     * return means no observer is registered.
     */
    protected abstract fun createOperation(): ResultSingle<GattOperationResult>?

    /**
     * Finish this command once: unregister from the operation, log the result and invoke the callbacks.
     */
    protected fun finish() {
        if (!started) {
            // Set before anything else, so a callback that calls stop() or finish() again cannot
            // re-enter this block.
            started = true
            createOperation()?.removeObserver(this)
            // Only SUCCESS takes the success path; every other code, NOT_START included, goes to
            // the error callback.
            if (ResultCode.SUCCESS == result.resultCode) {
                DebugLogDispatcher.debug(logName, result.toJSONString())
                onSuccess?.invoke(this)
            } else {
                DebugLogDispatcher.error(logName, result.toJSONString())
                onError?.invoke(this)
            }
            // The response entry carries the same requestUuid as the request entry logged in
            // start(), which pairs the two.
            SdkLogger.log(
                SdkLogEntry(
                    id.logName,
                    EventType.RESPONSE,
                    device.address,
                    "",
                    requestUuid.toString(),
                    true,
                    null,
                    null,
                    null,
                    result.toJSONObject()
                )
            )
            // Runs last, after the success or error callback and the response log entry.
            onFinal?.invoke(this)
        }
    }

    protected open fun applyGattResult(gattOperationResult: GattOperationResult) {
        // ofGattResult maps SUCCESS to SUCCESS, BLUETOOTH_OFF to BLUETOOTH_OFF and anything else
        // to GATT_ERROR; copying only the code and gattResult drops its UNKNOWN commandId, so the
        // command's own id stays.
        val otherResult = Result.ofGattResult(gattOperationResult.gattResult)
        result = result.copy(resultCode = otherResult.resultCode, gattResult = otherResult.gattResult)
    }

    /**
     * Stop this command with the given result code
     */
    fun stop(resultCode: ResultCode) {
        if (!started) {
            DebugLogDispatcher.debug(logName, "stop: $resultCode")
            // The given code replaces the current one, keeping commandId and gattResult.
            result = result.copy(resultCode = resultCode)
            if (shouldDelayStop()) {
                handler.postDelayed({ finish() }, 1000L)
            } else {
                finish()
            }
        }
    }

    /**
     * Subclasses can override this to act on results before or instead of the matching in
     * handleResult().
     */
    open fun onOperationResult(value: GattOperationResult) {
        handleResult(value)
    }

    override fun onResult(value: GattOperationResult) {
        onOperationResult(value)
    }

    abstract fun getOptionJson(withDetail: Boolean): JSONObject

    protected abstract fun matches(operationResult: GattOperationResult): Boolean

    /**
     * Start the command with a [GattServer]
     */
    fun start(gattServer: GattServer): Command {
        if (!started) {
            DebugLogDispatcher.debug(logName, "Started, option=${getOptionJson(true)}")
            SdkLogger.log(
                SdkLogEntry(
                    id.logName,
                    EventType.REQUEST,
                    device.address,
                    "",
                    requestUuid.toString(),
                    true,
                    null,
                    null,
                    null,
                    getOptionJson(true)
                )
            )
            // The observer is added before execute() so the command is already subscribed when the
            // operation it starts reports.
            createOperation()?.addObserver(this)
            // start execution logic in GattServer
            execute(gattServer)
            // start timeout
            startTimeout()
        }
        // Returns itself so the call can be chained after the setOn builders.
        return this
    }

    /**
     * Execution logic of each commands
     */
    protected abstract fun execute(gattServer: GattServer)

    /**
     *  Result of a [Command]
     */
    data class Result(
        val commandId: CommandId = CommandId.UNKNOWN,
        val resultCode: ResultCode,
        val gattResult: GattResult = GattResult(GattResult.ResultCode.SUCCESS)
    ) : JSONAbleObject() {

        companion object {

            /**
             * Converts from a [GattResult] to [ResultCode] . note that [CommandId] is discarded as it has nothing to do
             * with [GattResult]
             */
            fun ofGattResult(gattResult: GattResult): Result =
                Result(CommandId.UNKNOWN, ResultCode.toResultCode(gattResult), gattResult)
        }

        override fun toJSONObject(): JSONObject {
            return JSONObject().apply {
                try {
                    // Nested putJsonKey calls add the command id and then the result code, both as
                    // lowercase log names.
                    JsonUtils.putJsonKey(
                        JsonUtils.putJsonKey(this, JSONKey.COMMAND_ID, commandId.logName),
                        JSONKey.RESULT_CODE,
                        resultCode.logName
                    )
                    // The gatt result is written only when it failed, e.g. Result(SEND_RESPONSE,
                    // TIMEOUT) with the default gattResult yields only command id "send_response"
                    // and result code "timeout".
                    if (gattResult.resultCode != GattResult.ResultCode.SUCCESS) {
                        JsonUtils.putJsonKey(this, JSONKey.GATT_RESULT, gattResult.toJSONObject())
                    }
                } catch (e: JSONException) {
                    // On a JSONException the object is returned with whatever keys were put before
                    // the failure.
                    SdkLogger.logException(e)
                }
            }
        }

        override fun toString(): String {
            return "Result(commandId=$commandId, resultCode=$resultCode, gattResult=$gattResult)"
        }

        enum class ResultCode(val id: Int) {
            SUCCESS(0),
            NOT_START(1),
            TIMEOUT(4),
            WRONG_STATE(6),
            GATT_ERROR(7),
            UNEXPECTED_RESULT(8),
            BLUETOOTH_OFF(10),
            UNSUPPORTED(11),
            INTERRUPTED(0xfe),
            CONNECTION_DROPPED(0xff);

            /**
             * Lowercased with Locale.US, e.g. GATT_ERROR gives "gatt_error".
             */
            internal val logName = name.lowercase(Locale.US)

            companion object {

                /**
                 * Converts from a [GattResult] to [ResultCode]
                 */
                fun toResultCode(gattResult: GattResult): ResultCode = when (gattResult.resultCode) {
                    // Only SUCCESS and BLUETOOTH_OFF map to a code of the same name; every other
                    // gatt code becomes GATT_ERROR.
                    GattResult.ResultCode.SUCCESS -> SUCCESS
                    GattResult.ResultCode.BLUETOOTH_OFF -> BLUETOOTH_OFF
                    else -> GATT_ERROR
                }
            }
        }
    }

    companion object
}
