/*
 * Base for one GATT operation run by the command queue. start registers the command as a callback
 * on its OperationQueue and calls onExecute; results arrive through onResult, and the subclass's
 * handleGattResult decides whether a result ends the command. finish and stop both check finished,
 * so the callbacks fire at most once: onSuccess or onError, chosen by result code, then onFinal.
 * Result is an immutable data class that is replaced through copy.
 */
package com.solrerio.blesdk.device.core.command

import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.HandlerHolder
import com.solrerio.blesdk.obfuscated.OperationCallback
import com.solrerio.blesdk.obfuscated.OperationQueue
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

abstract class BluetoothCommand protected constructor(val id: BluetoothCommandId,
                                                      protected val bluetoothGattOperationCallbackProvider: Peripheral.GattResultQueues) :
        OperationCallback<GattOperationResult> {

    /**
     * When this is null, start and finish skip registering and removing the callback.
     */
    protected abstract val queue: OperationQueue<GattOperationResult>?

    protected val logName: String = id.logName
    private val handler: Handler = HandlerHolder.getHandler()
    /**
     * BluetoothCommandQueue runs smaller values first, so by default this command runs after any
     * command whose priority is below 255.
     */
    open val priority: Int = 0xFF
    /**
     * Once set to true it stays true, and start, stop and finish then do nothing.
     */
    var finished: Boolean = false
        private set

    var result: Result = Result(id, Result.ResultCode.NOT_START)
        protected set

    private var onSuccess: ((BluetoothCommand) -> Unit)? = null
    private var onError: ((BluetoothCommand) -> Unit)? = null
    private var onFinal: (() -> Unit)? = null


    abstract fun onExecute(peripheral: Peripheral)

    /**
     * Returns true when this result completes the command; false leaves the command registered to
     * wait for further results.
     */
    abstract fun handleGattResult(gattOperationResult: GattOperationResult): Boolean

    open fun onPreResult(gattOperationResult: GattOperationResult) {

    }

    /**
     * When true, stop records the result code at once but runs finish 5000 ms later on the
     * handler.
     */
    open val isDelayedStop: Boolean
        get() = false

    fun setOnFinal(actionOnFinal: () -> Unit): BluetoothCommand {
        onFinal = actionOnFinal
        return this
    }

    fun setOnCommandError(actionOnCommandError: (BluetoothCommand) -> Unit): BluetoothCommand {
        onError = actionOnCommandError
        return this
    }

    fun setOnCommandSuccess(actionOnCommandSuccess: (BluetoothCommand) -> Unit): BluetoothCommand {
        onSuccess = actionOnCommandSuccess
        return this
    }

    open fun buildExtraJson(isResponse: Boolean): JSONObject {
        return JSONObject()
    }

    override fun onResult(value: GattOperationResult) {
        handleResult(value)
    }

    internal fun finish() {
        if (!finished) {
            finished = true
            // The callback is removed before the listeners run, so no further GATT results reach a
            // finished command; onFinal runs last, and in BluetoothCommandQueue it starts the next
            // command.
            queue?.removeCallback(this)
            if (result.resultCode == Result.ResultCode.SUCCESS) {
                Logger.debug(logName, "Command success: ${result.toJSONString()}")
                onSuccess?.invoke(this)
            } else {
                Logger.error(logName, "Command error: ${result.toJSONString()}")
                onError?.invoke(this)
            }
            onFinal?.invoke()
        }
    }

    internal fun stop(resultCode: Result.ResultCode) {
        if (!finished) {
            Logger.debug(logName, "command stop: $resultCode")
            // The code is stored before a delayed finish, so a GATT result that arrives during the
            // delay is handled against this stop code.
            result = result.copy(resultCode = resultCode)
            if(isDelayedStop) {
                handler.postDelayed({ finish() }, 5000)
            } else {
                finish()
            }

        }
    }

    /**
     * onPreResult sees the raw result first; then the code and GATT detail are mapped from it,
     * while commandId is kept.
     */
    protected open fun applyGattResult(gattOperationResult: GattOperationResult) {
        onPreResult(gattOperationResult)
        val commandResult = Result.fromGattResult(gattOperationResult.gattResult)
        this.result = result.copy(
                resultCode = commandResult.resultCode,
                gattResult = commandResult.gattResult
        )
    }

    private fun handleResult(gattOperationResult: GattOperationResult) {
        if (handleGattResult(gattOperationResult)) {
            // After an interruption, the interrupted code is kept and only the GATT detail is
            // taken from the incoming result, so a late result cannot overwrite the interruption.
            if (result.resultCode == Result.ResultCode.INTERRUPTED
                || result.resultCode == Result.ResultCode.INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT
            ) {
                result = result.copy(gattResult = gattOperationResult.gattResult)
            } else {
                applyGattResult(gattOperationResult)
            }
            finish()
        }
    }

    /**
     * For a command that is already finished, this only returns the command itself.
     */
    fun start(peripheral: Peripheral): BluetoothCommand {
        if (!finished) {
            peripheral.logMessage(LogLevel.DEBUG, logName, "Command started.")
            queue?.addCallback(this)
            onExecute(peripheral)
        }
        return this
    }

    data class Result(
            val commandId: BluetoothCommandId = BluetoothCommandId.UNKNOWN,
            val resultCode: ResultCode,
            val gattResult: GattOperationResult.GattResult = GattOperationResult.GattResult(
                    resultCode = GattOperationResult.GattResult.ResultCode.SUCCESS)
    ) : JSONAbleObject() {

        enum class ResultCode(val id: Int) {
            SUCCESS(0),
            NOT_START(1),
            WRONG_STATE(6),
            GATT_ERROR(7),
            UNEXPECTED_RESULT(8),
            INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT(9),
            BLUETOOTH_OFF(10),
            UNSUPPORTED(11),
            HID_PROXY_NOT_CONNECTED(0x100),
            HID_FAIL_TO_INVOKE_PRIVATE_METHOD(0x101),
            HID_INPUT_DEVICE_DISABLED(0x102),
            HID_UNKNOWN_ERROR(0x1FF),
            INTERRUPTED(0xFE),
            CONNECTION_DROPPED(0xFF);

            /**
             * For example, BLUETOOTH_OFF gives "bluetooth_off"; Locale.US keeps the result
             * independent of the device locale.
             */
            internal val logName: String = name.lowercase(Locale.US)

            companion object {
                // Only the listed GATT codes map one-to-one; every other GATT code, including any
                // failure not listed, becomes GATT_ERROR.
                fun toResultCode(gattResult: GattOperationResult.GattResult): ResultCode {
                    return when (gattResult.resultCode) {
                        GattOperationResult.GattResult.ResultCode.SUCCESS -> ResultCode.SUCCESS
                        GattOperationResult.GattResult.ResultCode.HID_PROXY_NOT_CONNECTED -> ResultCode.HID_PROXY_NOT_CONNECTED
                        GattOperationResult.GattResult.ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD -> ResultCode.HID_FAIL_TO_INVOKE_PRIVATE_METHOD
                        GattOperationResult.GattResult.ResultCode.HID_INPUT_DEVICE_DISABLED -> ResultCode.HID_INPUT_DEVICE_DISABLED
                        GattOperationResult.GattResult.ResultCode.HID_UNKNOWN_ERROR -> ResultCode.HID_UNKNOWN_ERROR
                        GattOperationResult.GattResult.ResultCode.BLUETOOTH_OFF -> ResultCode.BLUETOOTH_OFF
                        else -> ResultCode.GATT_ERROR
                    }
                }
            }
        }

        /**
         * The GATT detail is added only when it is not SUCCESS; if a JSONException occurs it is
         * logged, and the object filled so far is returned.
         */
        override fun toJSONObject(): JSONObject = JSONObject().apply {
            try {
                jsonPut(JSONKey.COMMAND_ID, commandId.logName)
                        .jsonPut(JSONKey.RESULT_CODE, resultCode.logName)
                if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
                    jsonPut(JSONKey.GATT_RESULT, gattResult.toJSONObject())
                }
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }

        companion object {
            /**
             * commandId stays UNKNOWN here; applyGattResult copies only resultCode and gattResult,
             * so the command keeps its own id.
             */
            fun fromGattResult(gattResult: GattOperationResult.GattResult): Result {
                return Result(
                        resultCode = ResultCode.toResultCode(gattResult),
                        gattResult = gattResult
                )
            }
        }
    }
}
