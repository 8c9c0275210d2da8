/*
 * Receives a file from the peripheral in two stages and reassembles it. parseResponse first
 * handles a reply giving the data size and the characteristic (socket) that will carry the data.
 * It answers that reply with an EOF_REACH control message carrying fileHandle, then expects a
 * second reply with the file size and CRC. Between the two replies, onCharacteristicChanged
 * accepts numbered packages on that characteristic, decrypting them when isOptional is set and
 * checking their 6-bit index sequence. It strips each index byte and appends the payload to
 * fileData while reporting progress. Subclasses read fileData, fileSize and fileCrc and can react
 * in onFileDataReady.
 */
package com.solrerio.blesdk.device.logic.request.file

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.BaseFileRequest
import com.solrerio.blesdk.obfuscated.CharacteristicChangedNotification
import com.solrerio.blesdk.obfuscated.CharacteristicCrypto
import com.solrerio.blesdk.obfuscated.PeripheralSocketHelper
import com.solrerio.blesdk.obfuscated.concatenate
import com.solrerio.blesdk.obfuscated.putValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.experimental.and

import org.json.JSONObject

abstract class FileDataRequest(fileOperation: FileControlOperationCode, fileHandle: Short, requestId: RequestId, peripheral: Peripheral, maxRetryCount: Int) : BaseFileRequest(fileOperation, fileHandle, requestId, peripheral, maxRetryCount) {
    /**
     * Total payload length announced in the first response and used as the divisor for progress;
     * it stays 0 until that response arrives.
     */
    private var dataSize: Long = 0L
    open var fileData: ByteArray = ByteArray(0)
    open var fileSize: Long = 0L
    open var fileCrc: Long = 0L
    /**
     * Selects the parser parseResponse uses; once set after the first response, every later
     * response is parsed as the size/CRC header.
     */
    private var headerReceived = false
    /**
     * Index of the last accepted package; starting at -1 makes the first expected index 0.
     */
    private var packageIndex: Int = -1
    private var progress: Float = 0.0f
    /**
     * Characteristic carrying the data packages, taken from the first response; while it is
     * UNKNOWN, matchesCharacteristic accepts no notification.
     */
    private var characteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.UNKNOWN
    private var transferredSize: Long = 0L
    /**
     * One shared response entry: it is added once, on the first package, and its extraInfo is then
     * updated in place for each later package.
     */
    private val responseInfo = Request.ResponseInfo(characteristicId = characteristicId, responseData = ByteArray(0))
    /**
     * Armed when the end package arrives; if the size/CRC header does not cancel it in time, the
     * request ends with EOF_TIME_OUT.
     */
    private val eofTimeoutAction: (() -> Unit) = {
        peripheral.logMessage(LogLevel.DEBUG, logTag, "Request EOF timeout.")
        finishWithResult(result.copy(resultCode = Request.Result.ResultCode.EOF_TIME_OUT))
    }

    open fun onFileDataReady() {}

    // The first response carries the data size and socket, the second one the file size and CRC.
    final override fun parseResponse(responseData: ByteArray): JSONObject {
        return if (headerReceived) {
            val parsedReponse = parseFileHeader(responseData)
            setCompleted(true)
            parsedReponse
        } else {
            val parsedResponse = parseFirstResponse(responseData)
            headerReceived = true
            // A failed first response completes the request at once; otherwise it stays open for
            // the data packages and the header.
            setCompleted(result.resultCode != Request.Result.ResultCode.SUCCESS)
            // Three little-endian bytes: the EOF_REACH response code followed by the 2-byte file
            // handle.
            val bytes = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
                .put(FileControlOperationCode.EOF_REACH.responseCode())
                .putShort(fileHandle)
                .array()
            sendControlData(bytes)
            parsedResponse
        }
    }

    // The lower six bits of the first byte hold the package index.
    fun decodePackageIndex(byte: Byte) = (byte and 0x3F.toByte()).toUnsignedShort().toUnsignedInt()

    fun parseFileHeader(bytes: ByteArray): JSONObject {
        // Stops the EOF timer started by the end package. The size and CRC are unsigned 32-bit
        // little-endian values at offsets 0 and 4, and onFileDataReady runs only after both fields
        // are set.
        cancelTimeout()
        return JSONObject().apply {
            val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            fileSize = byteBuffer.getInt(0).toUnsignedLong()
            fileCrc = byteBuffer.getInt(4).toUnsignedLong()
            putValue(putValue(this, JSONKey.FILE_SIZE, fileSize), JSONKey.FILE_CRC, fileCrc)
            onFileDataReady()
        }
    }

    final override fun matchesCharacteristic(characteristicChangeNotification: CharacteristicChangedNotification): Boolean =
        characteristicChangeNotification.characteristicId == characteristicId

    // The highest bit of the first byte marks the last package.
    fun isEndFlagSet(byte: Byte) = (byte and 0x80.toByte()) != 0.toByte()

    fun parseFirstResponse(bytes: ByteArray): JSONObject {

        return JSONObject().apply {
            if (bytes.size >= 4) {
                dataSize = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toUnsignedLong()
                putValue(this, JSONKey.DATA_SIZE, dataSize)
                // A zero data size means there is nothing to receive, so the request finishes with
                // SUCCESS and no socket byte is read.
                if (dataSize == 0L) {
                    finishWithResult(result.copy(resultCode = Request.Result.ResultCode.SUCCESS))
                    return this
                }
                // Byte 4, when present, names the data characteristic; a 4-byte response falls
                // back to FTD.
                characteristicId = if (bytes.size >= 5) {
                    GattCharacteristic.CharacteristicId.fromByte(bytes[4])
                } else {
                    GattCharacteristic.CharacteristicId.FTD
                }
                putValue(this, JSONKey.SOCKET_ID, characteristicId.logName)
                responseInfo.characteristicId = characteristicId
                // When isOptional is set, the socket is recorded for this peripheral's address in
                // PeripheralSocketHelper.
                if (isOptional) {
                    PeripheralSocketHelper.getInstance(peripheral.address2)
                        .setSocketId(characteristicId)
                }
            } else {
                setResult(result.copy(resultCode = Request.Result.ResultCode.INVALID_RESPONSE_LENGTH))
            }
        }

    }

    fun appendFileData(bytes: ByteArray) {
        fileData = concatenate(fileData, bytes)
        // Example: with a dataSize of 10000 and 15 bytes received, progress is 0.0015. That
        // exceeds the 0.001 step from 0, so it is reported; reaching exactly 1.0 is always
        // reported.
        val newProgress = fileData.size * 1.0f / dataSize
        if (newProgress - progress > PROGRESS_OFF_SET || newProgress == 1.0f) {
            progress = newProgress
            notifyProgress(newProgress)
        }
    }

    final override fun onCharacteristicChanged(characteristicChangedNotification: CharacteristicChangedNotification) {
        var value = characteristicChangedNotification.value
        if (isOptional) {
            value = CharacteristicCrypto.INSTANCE.decrypt(peripheral.address2, characteristicId, value)
        }
        // Indices wrap modulo 64 while packageIndex keeps counting: after 64 packages packageIndex
        // is 63 and the next expected index is 0. Any other index fails the request with
        // MISS_PACKAGE.
        if (decodePackageIndex(value[0]) == (packageIndex + 1) % INDEX_SIZE) {
            if (isEndFlagSet(value[0])) {
                // The end package switches to a 5000 ms timeout that ends with EOF_TIME_OUT; other
                // packages restart the regular timeout.
                setTimeoutInMs(5000)
                startTimeout(eofTimeoutAction)
            } else {
                startTimeout(timeoutAction)
            }
            packageIndex++
            appendFileData(value.copyOfRange(1, value.size))
            if (transferredSize == 0L) addResponse(responseInfo)
            // Counts whole notification sizes, including the index byte, while
            // PROCESSED_DATA_LENGTH counts only payload bytes.
            transferredSize += value.size

            putValue(
                putValue(
                    putValue(
                        responseInfo.extraInfo,
                        JSONKey.PACKAGE_COUNT, packageIndex + 1
                    ),
                    JSONKey.TRANSFERRED_DATA_SIZE,
                    transferredSize
                ),
                JSONKey.PROCESSED_DATA_LENGTH,
                fileData.size
            )
        } else {
            setResult(result.copy(resultCode = Request.Result.ResultCode.MISS_PACKAGE))
            setCompleted(true)
        }
    }

    companion object {
        const val PROGRESS_OFF_SET = 0.001f
        const val INDEX_SIZE = 0x40
    }
}
