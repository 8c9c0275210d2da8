/*
 * Streams a file's data to the peripheral chunk by chunk and waits for the device's end-of-file
 * report on the file-control characteristic. createCommand takes the next chunk from the
 * DataTransferProtocol, and each successful write updates the result, reports progress and calls
 * execute() again. The request ends when a notification for the same file handle arrives: an EOF
 * response records the written size and CRC and the status-derived result, and any other opcode
 * ends it as RESPONSE_ERROR. A separate EOF timeout covers the case where that report never comes.
 */
package com.solrerio.blesdk.device.logic.request

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.device.logic.request.code.FileControlStatusCode
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.CharacteristicChangedNotification
import com.solrerio.blesdk.obfuscated.CharacteristicCrypto
import com.solrerio.blesdk.obfuscated.DataTransferProtocol
import com.solrerio.blesdk.obfuscated.DataWriteCommand
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.min

class TransferDataRequest(
        val fileHandle: Short,
        val dataTransferProtocol: DataTransferProtocol,
        peripheral: Peripheral
) : Request(RequestId.TRANSFER_DATA, peripheral) {

    /**
     * Both values stay 0 until the EOF notification arrives, so the result JSON shows zeros for a
     * request that ended any other way.
     */
    var writtenSize: Long = 0L
        private set
    var writtenDataCrc: Long = 0L
        private set

    private val eofTimeoutAction: () -> Unit = {
        peripheral.logMessage(LogLevel.DEBUG, logName, "Request EOF timeout.")
        this.finishWithResult(this.result.copy(resultCode = Result.ResultCode.EOF_TIME_OUT))
    }
    /**
     * Starts at 15 seconds and is raised to 30 seconds when execution begins.
     */
    override var timeoutInMs: Long = 15 * 1000L
    /**
     * Last progress value passed to notifyProgress, used to skip tiny changes.
     */
    private var progress = 0F

    override fun onExecute() {
        timeoutInMs = 30 * 1000L
        // The EOF timeout is armed before the first write, so the whole transfer must finish
        // within this window.
        startTimeout(eofTimeoutAction)
        executeCommand()
    }

    override fun handleCharacteristicChanged(characteristicChangedNotification: CharacteristicChangedNotification) {
        when {
            // Only file-control (FTC) notifications matter here; all others are ignored.
            characteristicChangedNotification.characteristicId != GattCharacteristic.CharacteristicId.FTC -> {
            }

            // Notifications shorter than 12 bytes are dropped without ending the request.
            characteristicChangedNotification.value.size < 12 -> {
                // invalid data
            }

            else -> {
                // Little-endian layout: byte 0 opcode, bytes 1–2 file handle, byte 3 status, bytes
                // 4–7 written size, bytes 8–11 CRC; for example, size bytes 00 10 00 00 read as
                // 4096.
                val buffer = ByteBuffer.wrap(characteristicChangedNotification.value).order(ByteOrder.LITTLE_ENDIAN)
                val opCode = buffer.get(0)
                val handle = buffer.getShort(1)
                // Notifications for other file handles are ignored, so several transfers can share
                // the characteristic.
                if (fileHandle == handle) {
                    if (FileControlOperationCode.EOF_REACH.responseCode() == opCode) {
                        // EOF operation, cancel timeout
                        cancelTimeout()

                        // handle result status
                        val statusCode = FileControlStatusCode.fromValue(buffer.get(3))
                        val requestResult = Result.fromStatusCode(statusCode)
                        this.result = this.result.copy(resultCode = requestResult.resultCode, responseStatus = requestResult.responseStatus)

                        // the written data info
                        writtenSize = ByteUtils.toUnsigned(buffer.getInt(4))
                        writtenDataCrc = ByteUtils.toUnsigned(buffer.getInt(8))
                        val extraData = JSONObject()
                                .put(JSONKey.WRITTEN_SIZE, writtenSize)
                                .put(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)

                        // add response
                        addResponse(ResponseInfo(characteristicId = characteristicChangedNotification.characteristicId, rawData = characteristicChangedNotification.value, extraData = extraData))
                        finishWithResult(this.result)
                    } else {
                        // A same-handle notification with any other opcode is still recorded as a
                        // response, then ends the request as RESPONSE_ERROR.
                        addResponse(ResponseInfo(characteristicId = characteristicChangedNotification.characteristicId, rawData = characteristicChangedNotification.value))
                        this.finishWithResult(this.result.copy(resultCode = Result.ResultCode.RESPONSE_ERROR))
                    }
                }
            }
        }
    }

    override fun onCommandSuccess(command: BluetoothCommand) {
        val requestResult = Result.fromCommandResult(command.result)
        this.result = this.result.copy(resultCode = requestResult.resultCode, commandResult = command.result)
        this.logEntry?.isSuccess = true
        this.logEntry?.let {
            it.extraData?.put(JSONKey.MESSAGE, Result.ResultCode.SUCCESS.logName)
        }
        // onCommandReceived runs only when the command result maps to SUCCESS, but the timeout,
        // progress update and next execute() happen either way.
        if (this.result.resultCode == Result.ResultCode.SUCCESS) {
            this.onCommandReceived(command)
        }
        // Arms the base timeoutAction after each write, separately from the EOF timeout started in
        // onExecute.
        this.startTimeout(this.timeoutAction)

        this.logEntry?.let {
            it.extraData?.put(JSONKey.TRANSFERRED_DATA_SIZE, this.dataTransferProtocol.transferredDataSize)
        }

        updateProgress()
        // Calls execute() again so the next chunk from createCommand can be written.
        execute()
    }

    private fun updateProgress() {
        // Progress is capped at 1. It is reported only when it moves by more than 0.001 or the
        // transfer is complete. For example, with a 1000-byte total, going from 499 to 500 bytes
        // (0.499 to 0.5) changes it by exactly 0.001 and is not reported. Reaching 1000 is always
        // reported.
        val myProgress: Float = min((dataTransferProtocol.transferredDataSize * 1F) / dataTransferProtocol.totalDataSize, 1F)
        if (abs(progress - myProgress) > 0.001F || dataTransferProtocol.transferredDataSize >= dataTransferProtocol.totalDataSize) {
            progress = myProgress
            notifyProgress(progress)
        }
    }

    override fun createCommand(): BluetoothCommand? {
        // Returns null once the protocol has no data left, which ends the writes while the EOF
        // notification is still awaited.
        return if (this.dataTransferProtocol.hasRemainingData()) {
            val data = this.dataTransferProtocol.nextData()
            // When isOptional is set, each chunk is encrypted for this peripheral's address and
            // characteristic before it is written.
            val optionalData = if (isOptional) {
                CharacteristicCrypto.INSTANCE.encrypt(this@TransferDataRequest.peripheral.address, this.dataTransferProtocol.characteristicId, data)
            } else {
                data
            }
            DataWriteCommand(this.dataTransferProtocol.characteristicId, optionalData, peripheral.resultQueues)
        } else {
            null
        }
    }

    override fun getExtraJson(): JSONObject {
        return super.getExtraJson().put(JSONKey.FILE_HANDLE, ByteUtils.format(fileHandle))
    }

    /**
     * Adds the device-reported size and CRC, which stay 0 unless an EOF notification was
     * processed.
     */
    override fun getResultJson(): JSONObject = super.getResultJson()
            .put(JSONKey.WRITTEN_SIZE, writtenSize)
            .put(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)

    companion object
}
