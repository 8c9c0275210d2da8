/*
 * Streams a file's data to the peripheral chunk by chunk, then waits for the device's end-of-file
 * report. After each successful chunk write, the request sets the result, restarts timeoutAction,
 * reports progress and calls execute again. Once the chunker has nothing left, createCommand
 * returns null, and onNoCommand switches to a 30 s EOF timeout. A notification of at least 12
 * bytes on FTC with the same file handle then ends the request. An EOF_REACH response sets the
 * result from its status byte and records the written size and CRC, while any other operation code
 * ends the request as RESPONSE_ERROR.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.Request.Result.ResultCode
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.device.logic.request.code.FileControlStatusCode
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.min

class FileTransferRequest(
    val fileHandle: Short,
    val dataTransferProtocol: DataChunker,
    peripheral: Peripheral
) : Request(RequestId.TRANSFER_DATA, peripheral) {

    /**
     * Both values stay 0 until the EOF report arrives, and they hold the device's own counts
     * rather than what was sent.
     */
    var writtenSize: Long = 0
        private set
    var writtenDataCrc: Long = 0
        private set
    /**
     * This is the per-chunk timeout in milliseconds, and onNoCommand raises it to 30 s for the EOF
     * wait.
     */
    override var timeoutMs: Long = 15000

    override fun getStartExtraData(): JSONObject {
        return super.getStartExtraData().putJsonKey(JSONKey.FILE_HANDLE, fileHandle.toHexString())
    }

    override fun getResultExtraData(): JSONObject {
        return super.getResultExtraData()
            .putJsonKey(JSONKey.WRITTEN_SIZE, writtenSize).putJsonKey(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)
    }

    override fun createCommand(): BluetoothCommand? {
        if (dataTransferProtocol.hasRemaining()) {
            val data = dataTransferProtocol.nextChunk().let {
                // While isPaused is true, each chunk goes through
                // CharacteristicCrypto.INSTANCE.encrypt with the peripheral's MAC address and the
                // chunker's characteristic before it is written; otherwise it is sent as-is.
                if (isPaused) {
                    CharacteristicCrypto.INSTANCE.encrypt(peripheral.macAddress, dataTransferProtocol.characteristicId, it)
                } else {
                    it
                }
            }
            return WriteCharacteristicCommand(dataTransferProtocol.characteristicId, data, peripheral.callbackProvider)
        }
        // A null result here means every chunk has been handed out.
        return null
    }

    override fun onNoCommand() {
        timeoutMs = 30 * 1000L
        // The per-chunk timeout is replaced by eofTimeoutAction, so a missing EOF report ends the
        // request as EOF_TIME_OUT.
        startTimeout(eofTimeoutAction)
        finishLogEntry()
    }

    override fun onCharacteristicChanged(notification: CharacteristicDataEvent) {
        when {
            // The notification is read as little-endian: byte 0 is the op code, bytes 1-2 the file
            // handle, byte 3 the status, bytes 4-7 the written size and bytes 8-11 the CRC.
            // Shorter notifications, other characteristics and other file handles are ignored.
            notification.characteristicId == GattCharacteristic.CharacteristicId.FTC && notification.data.size >= 12 -> {
                val buffer = ByteBuffer.wrap(notification.data).order(ByteOrder.LITTLE_ENDIAN)
                val operationCode = buffer.get(0)
                val fileHandle = buffer.getShort(1)
                if (this.fileHandle == fileHandle) {
                    if (FileControlOperationCode.EOF_REACH.responseCode() == operationCode) {
                        // The pending EOF timeout is stopped before the request completes with the
                        // reported status.
                        cancelTimeout()
                        val responseStatus = FileControlStatusCode.fromCode(buffer.get(3))
                        val statusInfo = Result.fromResponseStatus(responseStatus)

                        result = result.copy(
                                resultCode = statusInfo.resultCode,
                                responseStatus = statusInfo.responseStatus
                            )
                        // toUnsignedLong keeps values above Int.MAX_VALUE positive; for example,
                        // bytes FF FF FF FF give 4294967295 rather than -1.
                        writtenSize = buffer.getInt(4).toUnsignedLong()
                        writtenDataCrc = buffer.getInt(8).toUnsignedLong()
                        addResponseInfo(
                            ResponseInfo(
                                characteristicId = notification.characteristicId,
                                rawData = notification.data,
                                extraInfo = JSONObject()
                                    .putJsonKey(JSONKey.WRITTEN_SIZE, writtenSize)
                                    .putJsonKey(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)
                            )
                        )
                        completeWithResult(result)
                    } else {
                        addResponseInfo(
                            ResponseInfo(
                                characteristicId = notification.characteristicId,
                                rawData = notification.data
                            )
                        )
                        completeWithResult(
                            result.copy(resultCode = ResultCode.RESPONSE_ERROR)
                        )
                    }

                }
            }
        }
    }

    /**
     * Unlike ResponseMatchingCommandRequest, every chunk's command result overwrites result, and
     * timeoutAction is restarted after each chunk.
     */
    override fun onCommandSuccess(command: BluetoothCommand) {
        val resultInfo = Result.fromCommandResult(command.result)
        result = result.copy(resultCode = resultInfo.resultCode, commandResult = command.result)
        logEntry?.isSuccess = true
        logEntry?.extraData?.putJsonKey(JSONKey.MESSAGE, ResultCode.SUCCESS.logName)
        if (result.resultCode == ResultCode.SUCCESS) {
            onCommandSucceeded(command)
        }
        startTimeout(timeoutAction)
        logEntry?.extraData?.putJsonKey(JSONKey.TRANSFERRED_DATA_SIZE, dataTransferProtocol.bytesSent)
        updateProgress()
        execute()
    }

    /**
     * Holds the last progress value reported, starting at 0.
     */
    private var previousProgress = 0f

    private fun updateProgress() {
        // Progress is the fraction sent, capped at 1; for example, 512 of 2048 bytes gives 0.25.
        val progress = min(dataTransferProtocol.bytesSent * 1f / dataTransferProtocol.totalSize, 1f)
        // Progress is reported only when it moved by more than 0.001 or when the transfer is
        // complete. For example, a step from 0.2500 to 0.2505 is skipped.
        if (abs(
                previousProgress - progress
            ) > 1 / 1000f || dataTransferProtocol.bytesSent >= dataTransferProtocol.totalSize
        ) {
            previousProgress = progress
            notifyProgress(previousProgress)
        }
    }

    private val eofTimeoutAction: () -> Unit = {
        peripheral.logMessage(LogLevel.DEBUG, tagName, "Request EOF timeout.")
        completeWithResult(result.copy(resultCode = ResultCode.EOF_TIME_OUT))
    }

}
