/*
 * Streams a file's bytes to the peripheral and waits for the end-of-file confirmation on FTC.
 * createCommand turns each chunk from the DataChunker into a characteristic write. Each successful
 * write updates the result and progress, restarts the timeout and calls execute() to go on. When
 * no command is left, onNoCommand swaps the general timeout for the EOF timer. A matching FTC
 * notification cancels that timer and completes the request with the device's status and written
 * size; without one, the EOF timer completes it with EOF_TIME_OUT.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.min

/** @suppress */
internal class TransferDataRequest(private val fileHandle: Short,
                                   private val dataTransferProtocol: DataChunker,
                                   peripheral: Peripheral) : Request(RequestId.LEGACY_TRANSFER_DATA, peripheral) {

    /** @suppress */
    private inner class EofTimeoutTask(onTimeOut: () -> Unit) : TimeoutTask(onTimeOut)

    /**
     * Restarted after every chunk write, so it bounds each write rather than the whole transfer.
     */
    override var timeoutMs: Long = 10000

    /**
     * Set only from the EOF notification; stays 0 if none arrives or the notification has only 8
     * bytes.
     */
    private var writtenSize: Long = 0
    /**
     * Kept apart from the general timeout task, so cancelling one leaves the other running.
     */
    private var eofTimeoutTask: EofTimeoutTask? = null
    private val eofTimeoutMillis = 10000L // Wait 10 seconds for EOF
    private var previousProgress = 0f

    private fun updateProgress() {
        // Clamped to 1 and reported only when it moves by more than 0.001 or all bytes are sent:
        // 244 of 2000 bytes gives 0.122, which is reported over a previous 0.
        val progress = min(dataTransferProtocol.bytesSent.toFloat() / dataTransferProtocol.totalSize.toFloat(), 1f)
        if (abs(previousProgress - progress) > 1 / 1000f || dataTransferProtocol.bytesSent >= dataTransferProtocol.totalSize) {
            previousProgress = progress
            notifyProgress(previousProgress)
        }
    }

    private val eofTimeoutAction: () -> Unit = {
        peripheral.logMessage(LogLevel.DEBUG, tagName, "Request EOF timeout.")
        completeWithResult(result.copy(resultCode = Request.Result.ResultCode.EOF_TIME_OUT))
    }

    private fun startEofTimer() {
        // Cancels any earlier EOF task first, so at most one stays posted.
        cancelEofTimer()
        eofTimeoutTask = EofTimeoutTask(eofTimeoutAction)
        eofTimeoutTask?.let { handler.postDelayed(it, eofTimeoutMillis) }
    }

    private fun cancelEofTimer() {
        // Removes the task from the handler and also cancels it, then clears the field so a second
        // cancel does nothing.
        eofTimeoutTask?.let { handler.removeCallbacks(it) }
        eofTimeoutTask?.cancel()
        eofTimeoutTask = null
    }

    override fun createCommand(): BluetoothCommand? {
        // Produces one chunk per call and returns null once the chunker has nothing left.
        if (dataTransferProtocol.hasRemaining()) {
            val origin: ByteArray = dataTransferProtocol.nextChunk()
            val data = if (isPaused) {
                // When isPaused is set, the chunk goes through CharacteristicCrypto.encrypt with
                // the peripheral's MAC address and the target characteristic.
                CharacteristicCrypto.INSTANCE.encrypt(peripheral.macAddress, dataTransferProtocol.characteristicId, origin)
            } else {
                origin
            }
            return WriteCharacteristicCommand(dataTransferProtocol.characteristicId, data, peripheral.callbackProvider)
        }
        return null
    }

    override fun onCommandSuccess(command: BluetoothCommand) {
        // The command's own result decides the request result; onCommandSucceeded runs only for
        // SUCCESS.
        val commandResult = Request.Result.fromCommandResult(command.result)
        result = result.copy(resultCode = commandResult.resultCode, commandResult = command.result)
        logEntry?.isSuccess = true
        logEntry?.extraData?.putJsonKey(JSONKey.MESSAGE, Request.Result.ResultCode.SUCCESS.logName)
        if (result.resultCode == Request.Result.ResultCode.SUCCESS) {
            onCommandSucceeded(command)
        }
        // Restarted after every write, whatever its result.
        startTimeout(timeoutAction)
        logEntry?.extraData?.putJsonKey(JSONKey.TRANSFERRED_DATA_SIZE, dataTransferProtocol.bytesSent)
        updateProgress()
        // Calls execute() again after each write so the next chunk can be sent.
        execute()
    }

    override fun onNoCommand() {
        // Reached when no command is left: the per-write timeout stops, the log entry is closed
        // and only the EOF timer runs.
        cancelTimeout()
        finishLogEntry()
        startEofTimer()
    }

    override fun onCharacteristicChanged(characteristicChangedNotification: CharacteristicDataEvent) {
        // Only FTC notifications of at least 8 bytes are read: opcode at byte 0, handle at bytes
        // 1–2 and status at byte 3, with byte 4 unread. Notifications for other handles are
        // ignored.
        if (characteristicChangedNotification.characteristicId == GattCharacteristic.CharacteristicId.FTC && characteristicChangedNotification.data.size >= 8) {
            val reader = ByteBuffer.wrap(characteristicChangedNotification.data).order(ByteOrder.LITTLE_ENDIAN)
            val operationCode = reader.get(0)
            val responseHandle = reader.getShort(1)
            if (fileHandle == responseHandle) {
                // The EOF reply stops the EOF timer and turns the device status into the request
                // result.
                if (LegacyFileControlOperationCode.LEGACY_PUT_FILE_EOF.code == operationCode) {
                    cancelEofTimer()
                    val statusCode = LegacyFileControlStatusCode.fromCode(reader.get(3))
                    val statusResult = Request.Result.fromResponseStatus(statusCode)
                    result = result.copy(resultCode = statusResult.resultCode, responseStatus = statusResult.responseStatus)
                    // Read as unsigned 32-bit; an 8-byte response carries no written size.
                    writtenSize = if (characteristicChangedNotification.data.size >= 9) reader.getInt(5).toUnsignedLong() else 0L
                    addResponseInfo(Request.ResponseInfo(characteristicId = characteristicChangedNotification.characteristicId,
                            rawData = characteristicChangedNotification.data,
                            extraInfo = JSONObject().putJsonKey(JSONKey.WRITTEN_SIZE, writtenSize)))
                    completeWithResult(result)
                } else {
                    // Any other opcode for this handle is recorded raw and ends the request as
                    // RESPONSE_ERROR.
                    addResponseInfo(Request.ResponseInfo(characteristicId = characteristicChangedNotification.characteristicId,
                            rawData = characteristicChangedNotification.data))
                    completeWithResult(result.copy(resultCode = Request.Result.ResultCode.RESPONSE_ERROR))
                }
            }
        }
    }

    /**
     * Reports the size from the EOF reply, or 0 when none was read.
     */
    override fun getResultExtraData(): JSONObject = super.getResultExtraData().putJsonKey(JSONKey.ACTUAL_WRITTEN_SIZE, writtenSize)

    /**
     * The start log records the total size to send and the chunker's header size.
     */
    override fun getStartExtraData(): JSONObject = super.getStartExtraData().putJsonKey(JSONKey.TRANSFERRED_DATA_SIZE, dataTransferProtocol.totalSize)
        .putJsonKey(JSONKey.HEADER_LENGTH, dataTransferProtocol.headerSize)

    companion object
}
