/*
 * Runs a single Bluetooth operation as a command object and reports its outcome once. start
 * registers the command as an observer on the result source its subclass supplies, then calls
 * execute. Each incoming GattOperationResult goes through matchesResult, and a matching one sets
 * the Result and calls notifyFinished. stop can end the command earlier with a chosen code, either
 * at once or 5 seconds later on the handler. notifyFinished detaches the observer, then calls
 * onSuccess or onError, then onFinal, and the done flag keeps that sequence from running more than
 * once.
 */
package com.solrerio.blesdk.device.core.command

import android.os.Handler
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand.Result.ResultCode
import com.solrerio.blesdk.device.core.gatt.operation.GattOperationResult
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.HandlerFactory
import com.solrerio.blesdk.obfuscated.ResultCallback
import com.solrerio.blesdk.obfuscated.ResultSingle
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

abstract class BluetoothCommand protected constructor(
    val id: BluetoothCommandId,
    bluetoothGattOperationCallbackProvider: Peripheral.GattCallbackProvider
) : ResultCallback<GattOperationResult> {

    protected val callbackProvider: Peripheral.GattCallbackProvider = bluetoothGattOperationCallbackProvider
    /**
     * Set only inside notifyFinished. Once true, start and stop do nothing and later results
     * cannot fire the callbacks again.
     */
    private var done: Boolean = false
    private val logName: String = id.logName
    private var onSuccess: ((BluetoothCommand) -> Unit)? = null
    private var onError: ((BluetoothCommand) -> Unit)? = null
    private var onFinal: (() -> Unit)? = null

    /**
     * When a subclass returns true, stop defers notifyFinished by 5000 ms, so a matching result
     * that arrives during the wait can still finish the command first.
     */
    protected open val shouldDelayStop = false
    private val handler: Handler = HandlerFactory.INSTANCE.getHandler()
    internal open val priority: Int = 255
    /**
     * Starts as NOT_START and is always replaced by a copy rather than changed in place.
     */
    var result = Result(id, ResultCode.NOT_START)

    fun setOnSuccess(actionOnCommandSuccess: (BluetoothCommand) -> Unit): BluetoothCommand {
        onSuccess = actionOnCommandSuccess
        return this
    }

    fun setOnError(actionOnCommandError: (BluetoothCommand) -> Unit): BluetoothCommand {
        onError = actionOnCommandError
        return this
    }

    fun setOnFinal(actionOnFinal: () -> Unit): BluetoothCommand {
        onFinal = actionOnFinal
        return this
    }

    /**
     * Called from both start and notifyFinished, so removeObserver only detaches this command if
     * both calls yield the same source.
     */
    protected abstract fun createOperationHandler(): ResultSingle<GattOperationResult>?

    protected fun notifyFinished() {
        if (!done) {
            done = true
            // Detached before the callbacks run, so the source stops delivering results to a
            // finished command.
            createOperationHandler()?.removeObserver(this)
            // Only SUCCESS counts as success. Any other code, including a leftover NOT_START, goes
            // to onError.
            if (ResultCode.SUCCESS == result.resultCode) {
                DebugLogDispatcher.debug(logName, "Command success: ${result.toJSONString()}")
                onSuccess?.invoke(this)
            } else {
                DebugLogDispatcher.error(logName, "Command error: ${result.toJSONString()}")
                onError?.invoke(this)
            }
            // Runs after either branch, whatever the outcome.
            onFinal?.invoke()
        }
    }

    fun isDone(): Boolean = done

    protected abstract fun execute(peripheral: Peripheral)

    protected abstract fun matchesResult(gattOperationResult: GattOperationResult): Boolean

    fun start(peripheral: Peripheral): BluetoothCommand {
        if (!done) {
            peripheral.logMessage(LogLevel.DEBUG, logName, "Command started.")
            createOperationHandler()?.addObserver(this)
            execute(peripheral)
        }
        return this
    }

    fun stop(resultCode: ResultCode) {
        if (!done) {
            DebugLogDispatcher.debug(logName, "command stop: $resultCode")
            // Recorded at once, so a delayed finish still reports this code unless a matching
            // result replaces it first.
            result = result.copy(resultCode = resultCode)
            if (shouldDelayStop) {
                handler.postDelayed({
                    notifyFinished()
                }, 5_000)
            } else {
                notifyFinished()
            }
        }
    }

    override fun onResult(value: GattOperationResult) {
        handleResult(value)
    }

    protected open fun onResultReceived(gattOperationResult: GattOperationResult) {}

    /**
     * Subclasses see the raw result first, then the command code is derived from its gatt part.
     */
    protected open fun applyGattResult(gattOperationResult: GattOperationResult) {
        // Callback for subclass to take some response value from gattResult
        onResultReceived(gattOperationResult)

        val localResult = Result.fromGattResult(gattOperationResult.gattResult)
        // fromGattResult builds a Result with commandId UNKNOWN, so only the code and gatt detail
        // are copied, keeping this command's id.
        result = result.copy(resultCode = localResult.resultCode, gattResult = localResult.gattResult)
    }

    private fun handleResult(gattOperationResult: GattOperationResult) {
        if (matchesResult(gattOperationResult)) {
            // For example, stop(INTERRUPTED) with a delayed stop, followed by a matching result:
            // INTERRUPTED stays and only the gatt detail is stored. After stop(WRONG_STATE), the
            // same result would overwrite the code through applyGattResult.
            if (result.resultCode == ResultCode.INTERRUPTED ||
                result.resultCode == ResultCode.INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT) {
                // Keep the interrupted result code, only record the gatt result.
                result = result.copy(gattResult = gattOperationResult.gattResult)
            } else {
                applyGattResult(gattOperationResult)
            }
            // Also runs after an earlier delayed stop, so the delayed call posted by stop finds
            // done already true and does nothing.
            notifyFinished()
        }
    }

    open fun toJSONObject(verbose: Boolean): JSONObject = JSONObject()

    data class Result(
        val commandId: BluetoothCommandId = BluetoothCommandId.UNKNOWN,
        val resultCode: ResultCode,
        val gattResult: GattOperationResult.GattResult =
            GattOperationResult.GattResult(GattOperationResult.GattResult.ResultCode.SUCCESS)
    ) : JSONAbleObject() {

        companion object {

            fun fromGattResult(gattResult: GattOperationResult.GattResult): Result =
                Result(
                    resultCode = ResultCode.fromGattResult(gattResult),
                    gattResult = gattResult)
        }

        override fun toJSONObject(): JSONObject {
            return JSONObject().apply {
                try {
                    put(JSONKey.COMMAND_ID, commandId.logName)
                    put(JSONKey.RESULT_CODE, resultCode.logName)
                    // Gatt detail is written only when it is not SUCCESS, so successful results
                    // stay compact.
                    if (gattResult.resultCode != GattOperationResult.GattResult.ResultCode.SUCCESS) {
                        put(JSONKey.GATT_RESULT, gattResult.toJSONObject())
                    }
                } catch (ex: JSONException) {
                    SdkLogger.logException(ex)
                }
            }
        }

        enum class ResultCode constructor(val id: Int) {

            SUCCESS(0x0000),
            NOT_START(0x0001),
            WRONG_STATE(0x0006),
            GATT_ERROR(0x0007),
            UNEXPECTED_RESULT(0x0008),
            INTERRUPTED_BECAUSE_OF_REQUEST_TIME_OUT(0x0009),
            BLUETOOTH_OFF(0x000A),
            UNSUPPORTED(0x000B),

            HID_PROXY_NOT_CONNECTED(0x0100),
            HID_FAIL_TO_INVOKE_PRIVATE_METHOD(0x0101),
            HID_INPUT_DEVICE_DISABLED(0x0102),
            HID_UNKNOWN_ERROR(0x01FF),

            INTERRUPTED(0x00FE),
            CONNECTION_DROPPED(0x00FF);

            /**
             * Lower-cased with Locale.US, so log and JSON names do not change with the device
             * locale.
             */
            internal val logName: String = name.toLowerCase(Locale.US)

            companion object {

                fun fromGattResult(gattResult: GattOperationResult.GattResult): ResultCode {
                    // Codes with a matching name map directly, for example BLUETOOTH_OFF to
                    // BLUETOOTH_OFF. Every gatt code not listed here becomes GATT_ERROR.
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

    }

    companion object

}
