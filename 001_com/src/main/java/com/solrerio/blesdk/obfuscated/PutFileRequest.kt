package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * Opens a file on the device for writing from offset: the payload is offset, length and total
 * file length, 4 bytes each, little-endian. The reply may name the socket (characteristic) that
 * the data goes to; without it the data goes to FTD.
 */
class PutFileRequest(
    private val offset: Long,
    private val length: Long,
    private val totalFileLength: Long,
    fileHandle: Short,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : FileControlRequest(FileControlOperationCode.PUT_FILE, fileHandle, RequestId.PUT_FILE, peripheral, numberOfTries) {

    var characteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.FTD
        private set

    override val payload: ByteArray = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
        .putInt(offset.toInt())
        .putInt(length.toInt())
        .putInt(totalFileLength.toInt())
        .array()

    override fun getStartExtraData(): JSONObject = super.getStartExtraData()
        .putJsonKey(JSONKey.OFFSET, offset)
        .putJsonKey(JSONKey.LENGTH, length)
        .putJsonKey(JSONKey.TOTAL_FILE_SIZE, totalFileLength)

    override fun parseResponseData(responseData: ByteArray): JSONObject {
        val jsonObject = super.parseResponseData(responseData)
        if (responseData.isNotEmpty()) {
            characteristicId = GattCharacteristic.CharacteristicId.fromValue(responseData[0])
        }
        return jsonObject.putJsonKey(JSONKey.SOCKET_ID, characteristicId.logName)
    }
}
