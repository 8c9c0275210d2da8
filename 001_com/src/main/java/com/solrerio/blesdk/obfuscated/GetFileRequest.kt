/*
 * Reads a whole file from the peripheral in one legacy get-file exchange. The request carries a
 * fixed 11-byte prefix asking for the file from offset 0, and the multi-packet base class
 * reassembles the data notifications. When the last packet arrives, the base class hands the
 * assembled buffer to onDataReceived, which checks the leading handle and the trailing CRC-32, and
 * then calls onPacketReceived to report progress. The response header starts as the get-file
 * response code, and the base class replaces it through the responseHeader setter after the first
 * response. receivedBytes keeps the checked buffer, handle and CRC bytes included, for callers and
 * for the result log.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** @suppress */
internal class GetFileRequest(
    fileHandle: Short,
    private val totalFileSize: Long,
    peripheral: Peripheral,
    retries: Int = 3,
    private val progressThreshold: Float = 0.001f
) : LegacyMultiPacketRequest(
    LegacyFileControlOperationCode.LEGACY_GET_FILE,
    fileHandle,
    RequestId.LEGACY_GET_ACTIVITY_FILE,
    peripheral,
    retries
) {

    /**
     * Declared above requestBytes because properties initialize in declaration order, so length
     * and offset already hold 65535 and 0 when the prefix is built; declared below it, they would
     * still be 0 at that point.
     */
    private val length: Int = 65535
    private var offset: Int = 0
    private var fileHandleFromResponse: Short = 0
    private var receivedCrc: Long = 0
    private var finished: Boolean = false
    /**
     * Prefix layout, little-endian: 1 opcode byte, 2 handle bytes, 4 offset bytes and 4 length
     * bytes, 11 in total, built once at construction.
     */
    private val requestBytes: ByteArray = ByteBuffer.allocate(11)
        .order(ByteOrder.LITTLE_ENDIAN)
        .put(LegacyFileControlOperationCode.LEGACY_GET_FILE.code)
        .putShort(fileHandle)
        .putInt(offset)
        .putInt(length)
        .array()
    /**
     * Starts as the single get-file response code byte; the base class sets another one-byte
     * header through the setter after the first response.
     */
    private var responseBytes: ByteArray = ByteBuffer.allocate(1)
        .order(ByteOrder.LITTLE_ENDIAN)
        .put(LegacyFileControlOperationCode.LEGACY_GET_FILE.responseCode())
        .array()
    var receivedBytes: ByteArray = byteArrayOf()
        private set
    private var previousProgress: Float = 0f

    /**
     * Expects at least 6 bytes: a 2-byte handle at the front and a 4-byte CRC-32 at the end. For
     * 10 bytes, the handle is bytes 0–1, and the CRC is read unsigned from bytes 6–9 and compared
     * with the CRC of bytes 0–5.
     */
    private fun parseDataPacket(data: ByteArray) {
        if (data.size < 6) {
            result = result.copy(resultCode = Request.Result.ResultCode.INVALID_RESPONSE_DATA)
            // Too-short data is still kept, so the failed result can expose what arrived.
            receivedBytes = data
            return
        }
        val reader = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        fileHandleFromResponse = reader.getShort(0)
        receivedCrc = reader.getInt(data.size - 4).toUnsignedLong()
        if (fileHandleFromResponse != fileHandle
            || receivedCrc != Crc32Calculator.calculate(data, 0, data.size - 4, Crc32Calculator.CrcType.CRC32)
        ) {
            // A wrong handle or CRC marks the result invalid, but the buffer is still stored
            // below.
            result = result.copy(resultCode = Request.Result.ResultCode.INVALID_RESPONSE_DATA)
        }
        receivedBytes = data
    }

    override fun onPacketReceived() {
        // Runs after the final packet, so this is the share of the whole assembled buffer: 500 of
        // 1000 bytes gives 0.5, which exceeds the 0.001 threshold over a previous 0 and is
        // reported.
        val progress = receivedBytes.size.toFloat() / totalFileSize.toFloat()
        if (progress - previousProgress > progressThreshold || progress == 1f) {
            previousProgress = progress
            notifyProgress(progress)
        }
    }

    override fun onDataReceived(receivedData: ByteArray) {
        parseDataPacket(receivedData)
    }

    override fun getResultExtraData(): JSONObject {
            // Logs a CRC-32 over the entire buffer, handle and trailing CRC included, along with
            // its length.
            return super.getResultExtraData()
                .putJsonKey(
                    JSONKey.FILE_CRC,
                    Crc32Calculator.calculate(receivedBytes, Crc32Calculator.CrcType.CRC32)
                )
                .putJsonKey(JSONKey.LENGTH, receivedBytes.size)
        }

    override fun getStartExtraData(): JSONObject {
            return super.getStartExtraData()
                .putJsonKey(JSONKey.TOTAL_FILE_SIZE, totalFileSize)
                .putJsonKey(JSONKey.OFFSET, offset)
                .putJsonKey(JSONKey.LENGTH, length)
        }

    override val statusByteExpected: Boolean
        get() = finished

    override val prefix: ByteArray
        get() = requestBytes

    override var responseHeader: ByteArray
        get() = responseBytes
        set(value) {
            responseBytes = value
        }
}
