package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Asks how much of a file the device holds already (GET_SIZE_WRITTEN), so an interrupted upload
 * can resume. The reply holds the written size and its CRC, each a 32-bit little-endian value.
 */
class GetFileSizeWrittenRequest(fileHandle: Short, peripheral: Peripheral, numberOfTries: Int = 3) :
    FileControlRequest(FileControlOperationCode.GET_SIZE_WRITTEN, fileHandle, RequestId.GET_FILE_SIZE_WRITTEN, peripheral, numberOfTries) {

    var writtenSize: Long = 0
        private set

    var writtenDataCrc: Long = 0
        private set

    override fun parseResponseData(data: ByteArray): JSONObject {
        val jsonObject = super.parseResponseData(data)
        if (data.size >= 8) {
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            writtenSize = buffer.getInt(0).toUnsignedLong()
            writtenDataCrc = buffer.getInt(4).toUnsignedLong()
            jsonObject.putJsonKey(JSONKey.WRITTEN_SIZE, writtenSize)
                .putJsonKey(JSONKey.WRITTEN_DATA_CRC, writtenDataCrc)
        }
        return jsonObject
    }
}
