/*
 * The base class parses the reply first, then the size and CRC are read into the two properties,
 * which go both into the parsed JSON and into the result extra data.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * Asks how much of a file the device already holds: the reply carries the written size and the
 * CRC32 of those bytes, 4 bytes each, little-endian and unsigned.
 */
class GetFileSizeWrittenRequest(
    fileHandle: Short,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : FileControlRequest(FileControlOperationCode.GET_SIZE_WRITTEN, fileHandle, RequestId.GET_FILE_SIZE_WRITTEN, peripheral, numberOfTries) {

    /**
     * Both stay 0 until a reply of at least 8 bytes arrives.
     */
    var writtenSize: Long = 0
        private set
    var writtenDataCrc: Long = 0
        private set

    /**
     * Includes both values even after a short reply, when they are still 0.
     */
    override fun getResultExtraData(): JSONObject = super.getResultExtraData()
        .putJsonKey(JSONKey.WRITTEN_SIZE, writtenSize)
        .putJsonKey(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)

    override fun parseResponseData(responseData: ByteArray): JSONObject {
        val jsonObject = super.parseResponseData(responseData)
        // For example, bytes 00 10 00 00 at the start give a written size of 4096.
        if (responseData.size >= 8) {
            val buffer = ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN)
            writtenSize = buffer.getInt(0).toUnsignedLong()
            // A CRC of FFFFFFFF would be -1 as an Int; toUnsignedLong turns it into 4294967295.
            writtenDataCrc = buffer.getInt(4).toUnsignedLong()
            jsonObject.putJsonKey(JSONKey.WRITTEN_SIZE, writtenSize).putJsonKey(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)
        } else {
            // Only the result code is replaced; both values keep whatever they held before.
            result = result.copy(resultCode = Request.Result.ResultCode.INVALID_RESPONSE_LENGTH)
        }
        return jsonObject
    }
}
