/*
 * Receives a file from a peripheral in two phases. The first response gives a data size and the
 * characteristic that will carry packets, and it rebuilds responseHeader so the next matching
 * response is the EOF reply. Numbered packets then arrive as notifications; each is checked for
 * order and its payload is appended to fileData. The EOF reply gives the file size and CRC and
 * calls onDataComplete, the hook subclasses use to decode fileData. A gap in the packet sequence
 * ends the request with MISS_PACKAGE, and silence after the last packet ends it with EOF_TIME_OUT.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

abstract class FileTransferRequest2(
    fileOperation: FileControlOperationCode,
    dataSource: Short,
    requestId: RequestId,
    peripheral: Peripheral,
    numberOfTries: Int
) : FileControlRequest(
    fileOperation = fileOperation,
    dataSource = dataSource,
    requestId = requestId,
    peripheral = peripheral,
    numberOfTries = numberOfTries
) {

    /**
     * Armed only once the last packet has arrived; it fails the request if the EOF reply does not
     * follow in time.
     */
    private val eofTimeoutHandler: () -> Unit = {
        peripheral.logMessage(LogLevel.DEBUG, tagName, "Request EOF timeout.")
        completeWithResult(result.copy(resultCode = Request.Result.ResultCode.EOF_TIME_OUT))
    }

    /**
     * Byte count announced in the first response; appendPacketData divides by it to compute
     * progress.
     */
    private var dataSize: Long = 0
    protected open var fileData: ByteArray = byteArrayOf()
    protected open var fileSize: Long = 0
    protected open var fileCrc: Long = 0
    private var eofReached: Boolean = false
    /**
     * Starts at -1 so that the first packet accepted must carry index 0.
     */
    private var packageIndex: Int = -1
    /**
     * Stays UNKNOWN until the first response names the characteristic that carries the packets;
     * isExpectedNotification filters on it.
     */
    private var characteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.UNKNOWN
    private var transferredSize: Long = 0
    /**
     * One shared object is registered through addResponseInfo on the first packet, then updated in
     * place with counters for each later packet.
     */
    private val responseInfo: Request.ResponseInfo = Request.ResponseInfo(
        characteristicId = GattCharacteristic.CharacteristicId.UNKNOWN,
        rawData = byteArrayOf()
    )

    /**
     * Last progress fraction reported, kept to throttle notifyProgress.
     */
    private var previousProgress: Float = 0f

    // The high bit of a packet header marks the last packet.
    private fun isLastPacket(header: Byte): Boolean {
        // For example, header 0x85 has bit 0x80 set, so it marks the last packet.
        return (header.toInt() and 0x80) != 0
    }

    private fun parseFileHeader(responseData: ByteArray): JSONObject {
        val jsonObject = JSONObject()
        // Layout: a 4-byte little-endian unsigned size, then an optional byte 4 holding the
        // characteristic id, which defaults to FTD when absent.
        if (responseData.size >= 4) {
            dataSize = ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toUnsignedLong()
            jsonObject.putJsonKey(JSONKey.DATA_SIZE, dataSize)
            // A zero size means no packets follow, so the request completes as SUCCESS at once.
            if (dataSize == 0L) {
                completeWithResult(result.copy(resultCode = Request.Result.ResultCode.SUCCESS))
                return jsonObject
            }
            characteristicId = if (responseData.size >= 5) {
                GattCharacteristic.CharacteristicId.fromValue(responseData[4])
            } else {
                GattCharacteristic.CharacteristicId.FTD
            }
            jsonObject.putJsonKey(JSONKey.SOCKET_ID, characteristicId.logName)
            responseInfo.characteristicId = characteristicId
            // While isPaused, this device's state for the characteristic is reset before packets
            // arrive, and onNotification decrypts those packets.
            if (isPaused) {
                val state = SecurityStateManager.INSTANCE.getOrCreateState(peripheral.macAddress)
                state.resetCharacteristic(characteristicId)
                return jsonObject
            }
        } else {
            // A reply under 4 bytes only sets the error code; parseResponseData then marks the
            // response handled because the code is not SUCCESS.
            result = result.copy(
                resultCode = Request.Result.ResultCode.INVALID_RESPONSE_LENGTH
            )
        }
        return jsonObject
    }

    private fun parseFileInfo(responseData: ByteArray): JSONObject {
        // The EOF reply stops whichever packet or EOF timeout is running.
        cancelTimeout()
        val jsonObject = JSONObject()
        // Reads two 4-byte little-endian unsigned values at offsets 0 and 4, so the reply needs at
        // least 8 bytes.
        val data = ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN)
        fileSize = data.getInt(0).toUnsignedLong()
        fileCrc = data.getInt(4).toUnsignedLong()
        jsonObject.putJsonKey(JSONKey.FILE_SIZE, fileSize)
            .putJsonKey(JSONKey.FILE_CRC, fileCrc)
        onDataComplete()
        return jsonObject
    }

    /**
     * Does nothing by default. Subclasses override it to decode fileData once the file size and
     * CRC are known.
     */
    protected open fun onDataComplete() {

    }

    private fun appendPacketData(packet: ByteArray) {
        fileData = fileData.concatenate(packet)
        // For example, 512 of 10240 bytes gives 0.05. Progress is reported only when it rises by
        // more than 0.001 or reaches exactly 1.
        val currentProgress = fileData.size.toFloat() / dataSize
        if (currentProgress - previousProgress > 0.001f || currentProgress == 1f) {
            previousProgress = currentProgress
            notifyProgress(currentProgress)
        }
    }

    // The lower 6 bits of a packet header hold its sequence number.
    private fun getPacketIndex(header: Byte): Int {
        // For example, header 0xC5 masks to 0x05, which gives index 5.
        return (header.toInt() and 0x3f).toByte().toUnsignedShort().toUnsignedInt()
    }

    final override fun parseResponseData(responseData: ByteArray): JSONObject {
        // eofReached marks that the header phase is done, not that the file has ended; every later
        // response is treated as the EOF reply.
        return if (!eofReached) {
            val jsonObject = parseFileHeader(responseData)
            eofReached = true
            // On success the response stays unhandled, so the request keeps waiting for packets
            // and the EOF reply; any error code finishes it.
            responseHandled = result.resultCode != Request.Result.ResultCode.SUCCESS
            // The expected header is 3 bytes: the EOF_REACH response code, then fileHandle as a
            // 2-byte little-endian value.
            val rawResponseHeader = ByteBuffer
                .allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(FileControlOperationCode.EOF_REACH.responseCode())
                .putShort(fileHandle)
                .array()
            responseHeader = rawResponseHeader
            jsonObject
        } else {
            parseFileInfo(responseData).also {
                responseHandled = true
            }
        }
    }

    final override fun isExpectedNotification(characteristicChangeNotification: CharacteristicDataEvent): Boolean {
        return characteristicChangeNotification.characteristicId == characteristicId
    }

    final override fun onNotification(characteristicChangedNotification: CharacteristicDataEvent) {
        val decryptedValue = if (isPaused) {
            CharacteristicCrypto.INSTANCE.decrypt(
                peripheral.macAddress,
                characteristicId,
                characteristicChangedNotification.data
            )
        } else {
            characteristicChangedNotification.data
        }

        // The expected index wraps modulo 64. For example, packageIndex 63 expects index 0, and
        // packageIndex 64 expects index 1.
        if (getPacketIndex(decryptedValue[0]) == ((packageIndex + 1) % 64)) {
            if (isLastPacket(decryptedValue[0])) {
                // The last packet shortens the timeout to 5000 ms and switches to the EOF handler;
                // any other packet restarts the normal timeout.
                timeoutMs = 5000L
                startTimeout(eofTimeoutHandler)
            } else {
                startTimeout(timeoutAction)
            }
            packageIndex += 1
            // Byte 0 is the header; only the bytes after it are file data.
            appendPacketData(decryptedValue.copyOfRange(1, decryptedValue.size))

            if (transferredSize == 0L) {
                addResponseInfo(responseInfo)
            }
            // transferredSize counts whole packets, header bytes included, while
            // PROCESSED_DATA_LENGTH counts payload bytes only.
            transferredSize += decryptedValue.size.toLong()
            responseInfo.extraInfo
                .putJsonKey(JSONKey.PACKAGE_COUNT, packageIndex + 1)
                .putJsonKey(JSONKey.TRANSFERRED_DATA_SIZE, transferredSize)
                .putJsonKey(JSONKey.PROCESSED_DATA_LENGTH, fileData.size)

        } else {
            // An out-of-order or repeated packet ends the request.
            result =
                result.copy(resultCode = Request.Result.ResultCode.MISS_PACKAGE)
            responseHandled = true
        }
    }

    companion object
}
