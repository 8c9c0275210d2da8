/*
 * Sends a legacy file payload packet by packet and waits for the peripheral's end-of-file reply.
 * createCommand pulls the next packet from the DataTransferProtocol, encrypting it when isOptional
 * is set. Each successful write restarts the timeout, updates progress and calls execute() again,
 * and createCommand yields no command once no data remains. onExecute ends the log and arms a
 * separate EOF timer. handleCharacteristicChanged finishes the request when an FTC notification
 * with the matching requestSequence arrives, taking the result status and the written size from
 * it.
 */
package com.solrerio.blesdk.device.logic.request.legacy

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.CharacteristicChangedNotification
import com.solrerio.blesdk.obfuscated.CharacteristicCrypto
import com.solrerio.blesdk.obfuscated.DataTransferProtocol
import com.solrerio.blesdk.obfuscated.DataWriteCommand
import com.solrerio.blesdk.obfuscated.putValue
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import com.solrerio.blesdk.setting.JSONKey

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.math.absoluteValue

import org.json.JSONObject

class LegacyTransferDataRequest(private val requestSequence: Short,
                                private val dataTransferProtocol: DataTransferProtocol, peripheral: Peripheral)
    : Request(RequestId.LEGACY_TRANSFER_DATA, peripheral) {

    private var writtenSize: Long = 0L
    /**
     * Timeout reported through timeoutInMs; setTimeoutInMs replaces it, while defaultTimeout keeps
     * the 10 s value for the EOF wait.
     */
    private var timeout: Long = DEFAULT_TIMEOUT_IN_MS
    private val defaultTimeout: Long = DEFAULT_TIMEOUT_IN_MS
    override fun setTimeoutInMs(timeoutInMs: Long) {
        timeout = timeoutInMs
    }

    companion object {
        const val DEFAULT_TIMEOUT_IN_MS = 10 * 1000L
    }

    private var progress: Float = 0.0f

    private val eofTimeoutAction: (() -> Unit) = {
        peripheral.logMessage(LogLevel.DEBUG, logTag, "Request EOF timeout.")
        finishWithResult(result.copy(resultCode = Result.ResultCode.EOF_TIME_OUT))
    }

    inner class TimeoutTask(onTimeOut: () -> Unit) : TimeoutAction(onTimeOut)

    private var timeoutTask: TimeoutTask? = null

    /**
     * Removes the pending task from the handler and cancels it; clearing the reference lets
     * startEofTimeout arm a fresh task without leaving the old one posted.
     */
    fun stopTimeout() {
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask?.cancel()
        timeoutTask = null
    }

    /**
     * The EOF wait always uses defaultTimeout (10000 ms), whatever value setTimeoutInMs stored.
     */
    fun startEofTimeout() {
        stopTimeout()

        timeoutTask = TimeoutTask(eofTimeoutAction).apply {
            handler.postDelayed(this, defaultTimeout)
        }

    }

    fun updateProgress() {
        // The ratio is capped at 1.0. Example: 3 of 2000 bytes gives 0.0015, a change above 0.001
        // from 0, so it is reported. Once all data is transferred, progress is reported regardless
        // of the step.
        val newProgress = minOf(dataTransferProtocol.transferredDataSize * 1.0f / dataTransferProtocol.totalDataSize, 1.0f)
        if (((newProgress - progress).absoluteValue > 0.001f) || (dataTransferProtocol.transferredDataSize >= dataTransferProtocol.totalDataSize)) {
            progress = newProgress
            notifyProgress(progress)
        }
    }

    override fun handleCharacteristicChanged(characteristicChangedNotification: CharacteristicChangedNotification) {
        // Only FTC notifications of at least 8 bytes are considered; byte 0 is the action code and
        // bytes 1-2 the little-endian sequence. Notifications carrying another sequence are
        // ignored.
        if (characteristicChangedNotification.characteristicId == GattCharacteristic.CharacteristicId.FTC && characteristicChangedNotification.value.size >= 8) {
            val byteBuffer = ByteBuffer.wrap(characteristicChangedNotification.value)
                .order(ByteOrder.LITTLE_ENDIAN)
            val actionCode: Byte = byteBuffer.get(0)
            val sequence: Short = byteBuffer.getShort(1)

            if (requestSequence == sequence) {
                // The EOF code is compared against actionCode; any other action code for this
                // sequence ends the request with RESPONSE_ERROR.
                when (LegacyFileControlOperationCode.LEGACY_PUT_FILE_EOF.code) {
                    actionCode -> {
                        // EOF response: status code at byte 3, written size from byte 5.
                        stopTimeout()
                        val peripheralStatusCode =
                            LegacyFileControlStatusCode.fromCode(byteBuffer[3])
                        val tempResult = Result.fromStatusCode(peripheralStatusCode)
                        setResult(result.copy(
                            resultCode = tempResult.resultCode,
                            responseStatus = tempResult.responseStatus
                        )
                        )
                        // The written size is an unsigned 32-bit value at bytes 5-8, so it needs 9
                        // bytes; shorter replies record 0.
                        writtenSize = if (characteristicChangedNotification.value.size >= 9) byteBuffer.getInt(5).toUnsignedLong() else 0L
                        this.addResponse(
                            ResponseInfo(
                            characteristicId = characteristicChangedNotification.characteristicId,
                            responseData = characteristicChangedNotification.value,
                            extraInfo = putValue(JSONObject(), JSONKey.WRITTEN_SIZE, writtenSize)
                        ))
                        finishWithResult(result)
                    }
                    else -> {
                        this.addResponse(ResponseInfo(
                            characteristicId = characteristicChangedNotification.characteristicId,
                            responseData = characteristicChangedNotification.value
                        ))
                        finishWithResult(result.copy(resultCode = Result.ResultCode.RESPONSE_ERROR))
                    }
                }
            }
        }
    }

    override fun onCommandSuccess(command: BluetoothCommand) {
        // The command result decides the result code. onCommandReceived runs only when that code
        // is SUCCESS, but the timeout restart, progress update and next execute() follow either
        // way.
        val tempResult = Result.fromCommandResult(command.commandResult)
        setResult(result.copy(resultCode = tempResult.resultCode, commandResult = command.commandResult))
        logEntry?.setSuccess(true)
        logEntry?.extraData?.let { putValue(it, JSONKey.MESSAGE, Result.ResultCode.SUCCESS.logName) }

        if (result.resultCode == Result.ResultCode.SUCCESS) {
            onCommandReceived(command)
        }
        startTimeout(timeoutAction)
        logEntry?.extraData?.let {
            putValue(it, JSONKey.TRANSFERRED_DATA_SIZE, dataTransferProtocol.transferredDataSize)
        }
        updateProgress()
        // Drives the next write, so packets go out one at a time, each after the previous write
        // succeeds.
        execute()
    }

    override fun createCommand(): BluetoothCommand? {
        // Returning null means every packet has been written.
        return if (dataTransferProtocol.hasRemainingData()) {
            var data = dataTransferProtocol.getNextPacket()
            if (isOptional) {
                data = CharacteristicCrypto.INSTANCE.encrypt(peripheral.address2, dataTransferProtocol.characteristicId, data)
            }
            DataWriteCommand(dataTransferProtocol.characteristicId, data, peripheral.resultQueues)
        } else {
            null
        }
    }

    override val timeoutInMs: Long
        get() = timeout

    override fun onExecute() {
        cancelTimeout()
        endLog()
        // Replaces the per-write timeout with the EOF timer that waits for the peripheral's final
        // reply.
        startEofTimeout()
    }

    override fun getExtraJson(): JSONObject {
        return super.getExtraJson().apply {
            // Here TRANSFERRED_DATA_SIZE holds the total size to send, not the progress so far.
            putValue(this, JSONKey.TRANSFERRED_DATA_SIZE, dataTransferProtocol.totalDataSize)
            putValue(this, JSONKey.HEADER_LENGTH, dataTransferProtocol.headerLength)
        }
    }

    override fun getResultJson(): JSONObject {
        return super.getResultJson().apply {
            // Stays 0 unless an EOF reply of at least 9 bytes has arrived.
            putValue(this, JSONKey.ACTUAL_WRITTEN_SIZE, writtenSize)
        }
    }
}
