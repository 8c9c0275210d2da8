package com.solrerio.blesdk.gattserver.command

import android.bluetooth.BluetoothDevice
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.gattserver.GattServer
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.HandlerHolder
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.OperationCallback
import com.solrerio.blesdk.obfuscated.OperationQueue
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

/**
 * Base for a single GATT server command. It runs once from start() to finish(), and a late result,
 * timeout or stop after that is ignored.
 */
abstract class Command(val id: CommandId, val device: BluetoothDevice, val gattServerOperationCallbackProvider: GattServer.ResultHolder) :
    OperationCallback<GattOperationResult> {
    open val priority: Int = 255
    val requestUuid = UUID.randomUUID()
    val timeoutMillis = 1000L
    val logName = id.logName
    private val handler = HandlerHolder.getHandler()
    /**
     * Once set, start(), stop() and finish() all return early.
     */
    var finished = false

    var result = Result(commandId = id, resultCode = Result.ResultCode.NOT_START)

    private var actionOnFinal: ((Command) -> Unit)? = null

    private var actionOnCommandSuccess: ((Command) -> Unit)? = null

    private var actionOnCommandError: ((Command) -> Unit)? = null

    open fun applyGattResult(gattOperationResult: GattOperationResult) {
        val result = Result.fromGattResult(gattResult = gattOperationResult.gattResult)
        // Keeps this command's commandId and replaces only the code and GATT detail.
        this.result = this.result.copy(resultCode = result.resultCode, gattResult = result.gattResult)
    }

    abstract fun onStart(gattServer: GattServer)

    abstract fun getOperationQueue(): OperationQueue<GattOperationResult>?

    abstract fun getOptionJson(isStarting: Boolean): JSONObject

    /**
     * Stop the command with a result code and call the finish() function.
     *
     * @param resultCode the result code.
     */
    fun stop(resultCode: Result.ResultCode) {
        // A timeout firing after a normal finish lands here and does nothing.
        if (finished) return
        Logger.debug(logName, "stop: $resultCode")
        result = result.copy(resultCode = resultCode)

        // The code is recorded now, but finish() runs 1000 ms later. A matching result arriving in
        // that second goes through processResult() and finishes first.
        if (isRetryable()) {
            handler.postDelayed({ finish() }, 1000)
            return
        }

        finish()
    }

    /**
     * Command is finished: dequeue it, log the result and invoke the callbacks associated with it.
     */
    fun finish() {
        if (finished) return
        // Set before any callback runs, so a callback that calls finish() or stop() again is a
        // no-op.
        finished = true
        // The command is dequeued before callbacks run, so it no longer receives results.
        getOperationQueue()?.remove(operation = this)
        if (Result.ResultCode.SUCCESS == result.resultCode) {
            Logger.debug(logName, result.toJSONString())
            actionOnCommandSuccess?.invoke(this)
        } else {
            Logger.error(logName, result.toJSONString())
            this.actionOnCommandError?.invoke(this)
        }
        SdkLogger.log(
            SdkLogEntry(
                id.logName,
                EventType.RESPONSE,
                device.address,
                "",
                requestUuid.toString(),
                true,
                result.toJSONObject()
            )
        )
        // Finally, call the last closure
        actionOnFinal?.invoke(this)
    }

    /**
     * Check if the [GattOperationResult] received from the Gatt server matches with the Command expectation.
     *
     * @param gattOperationResult is the [GattOperationResult].
     * @return a boolean value.
     */
    abstract fun matchesResult(gattOperationResult: GattOperationResult): Boolean

    /**
     * Result holds information of the command.
     */
    data class Result(
        val commandId: CommandId = CommandId.UNKNOWN,
        val resultCode: ResultCode,
        val gattResult: GattOperationResult.GattResult = GattOperationResult.GattResult(resultCode = GattOperationResult.GattResult.ResultCode.SUCCESS)
    ) : JSONAbleObject() {

        /**
         * The result code of the Command.
         *
         * @param id is the id of the ResultCode.
         */
        enum class ResultCode(val id: Int) {
            SUCCESS(0),
            NOT_START(1),
            TIMEOUT(4),
            WRONG_STATE(6),
            GATT_ERROR(7),
            UNEXPECTED_RESULT(8),
            BLUETOOTH_OFF(10),
            UNSUPPORTED(11),
            /**
             * Values are not contiguous. INTERRUPTED is 254 and CONNECTION_DROPPED is 255.
             */
            INTERRUPTED(0xFE),
            CONNECTION_DROPPED(0xFF);

            /**
             * Locale.US keeps log names the same whatever the device language is.
             */
            internal val logName = name.lowercase(Locale.US)

            companion object {
                // Only SUCCESS and BLUETOOTH_OFF map directly, and every other GATT code becomes
                // GATT_ERROR.
                fun toResultCode(gattResult: GattOperationResult.GattResult): ResultCode {
                    return when (gattResult.resultCode) {
                        GattOperationResult.GattResult.ResultCode.SUCCESS -> SUCCESS
                        GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF -> BLUETOOTH_OFF
                        else -> GATT_ERROR
                    }
                }
            }
        }

        /**
         * Serialize to JSONObject.
         *
         * @return a JSONObject.
         */
        override fun toJSONObject(): JSONObject {
            val jsonObject = JSONObject()
            try {
                jsonObject.put(JSONKey.COMMAND_ID, commandId.logName)
                    .put(JSONKey.RESULT_CODE, resultCode.logName)
                // GATT detail is only serialized when it is not SUCCESS.
                if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
                    jsonObject.put(JSONKey.GATT_RESULT, gattResult.toJSONObject())
                }
            } catch (exception: JSONException) {
                // On failure, the object is returned with whatever keys were already added.
                SdkLogger.logException(exception)
            }

            return jsonObject
        }

        companion object {

            /**
             * Create a Result from GattResult.
             *
             * @param gattResult is the gatt result.
             * @return a Result.
             */
            fun fromGattResult(gattResult: GattOperationResult.GattResult): Result {
                // commandId defaults to UNKNOWN here. Callers copy only the code and GATT detail
                // from this.
                return Result(
                    resultCode = ResultCode.toResultCode(gattResult),
                    gattResult = gattResult
                )
            }
        }
    }

    /**
     * When true, stop() delays finish() by one second; false by default.
     *
     * @return a boolean value.
     */
    open fun isRetryable(): Boolean {
        return false
    }

    /**
     * Setters return this for chaining. Each call replaces the previous closure.
     */
    fun setActionOnFinal(actionOnFinal: (Command) -> Unit): Command {
        this.actionOnFinal = actionOnFinal
        return this
    }

    fun setActionOnCommandSuccess(actionOnCommandSuccess: (Command) -> Unit): Command {
        this.actionOnCommandSuccess = actionOnCommandSuccess
        return this
    }

    fun setActionOnCommandError(actionOnCommandError: (Command) -> Unit): Command {
        this.actionOnCommandError = actionOnCommandError
        return this
    }

    /**
     * Starts the command and put it in a queue to execute it.
     *
     * @param gattServer is the GattServer.
     * @return the Command to let it represent itself after being started.
     */
    fun start(gattServer: GattServer): Command {
        // A finished command is never restarted.
        if (finished) return this
        Logger.debug(logName, "Started, option=${getOptionJson(true)}")
        SdkLogger.log(
            SdkLogEntry(
                id.logName,
                EventType.REQUEST,
                device.address,
                "",
                requestUuid.toString(),
                true,
                getOptionJson(true)
            )
        )
        // Added here and removed in finish().
        getOperationQueue()?.add(operation = this)
        onStart(gattServer = gattServer)
        // The timer starts after onStart, so the 1000 ms budget begins once the request is issued.
        startTimeout()
        return this
    }

    /**
     * Start the timeout handler and stop the command with a timeoutResultCode if it's not finished after timeoutMilliseconds.
     */
    fun startTimeout() {
        // This is never cancelled. If the command already finished, stop() ignores it.
        handler.postDelayed({ stop(Result.ResultCode.TIMEOUT) }, timeoutMillis)
    }

    /**
     * The result holder callback.
     *
     * @param value is the GattOperationResult.
     */
    override fun handleResult(value: GattOperationResult) {
        processResult(operationResult = value)
    }

    /**
     * Apply the given GattOperationResult if it matches this command, then finish.
     *
     * @param operationResult is the GattOperationResult.
     */
    fun processResult(operationResult: GattOperationResult) {
        // Non-matching results are dropped, and the command then waits for the timeout.
        if (matchesResult(operationResult)) {
            // After stop(INTERRUPTED), that code is kept and only the GATT detail is recorded.
            if (result.resultCode != Result.ResultCode.INTERRUPTED) {
                applyGattResult(operationResult)
            } else {
                result = result.copy(gattResult = operationResult.gattResult)
            }
            finish()
        }
    }
}
