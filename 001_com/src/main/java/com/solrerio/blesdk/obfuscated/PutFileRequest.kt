package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Opens a file for writing from offset on (PUT_FILE), which makes the device erase what follows.
 * The payload is offset, length and total length, each a 32-bit little-endian value; the reply
 * names the socket the data goes to, FTD when it names none.
 */
class PutFileRequest(
    private val offset: Long,
    private val length: Long,
    private val totalFileLength: Long,
    fileHandle: Short,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : FileControlRequest(FileControlOperationCode.PUT_FILE, fileHandle, RequestId.PUT_FILE, peripheral, numberOfTries) {

    var characteristicId: CharacteristicId = CharacteristicId.FTD
        private set

    override val payload: ByteArray
        get() = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(offset.toInt()).putInt(length.toInt()).putInt(totalFileLength.toInt()).array()

    override fun getStartExtraData(): JSONObject = super.getStartExtraData()
        .putJsonKey(JSONKey.OFFSET, offset)
        .putJsonKey(JSONKey.LENGTH, length)
        .putJsonKey(JSONKey.TOTAL_LENGTH, totalFileLength)

    override fun parseResponseData(data: ByteArray): JSONObject {
        val jsonObject = super.parseResponseData(data)
        if (data.isNotEmpty()) {
            characteristicId = CharacteristicId.fromValue(data[0])
        }
        return jsonObject.putJsonKey(JSONKey.SOCKET_ID, characteristicId.logName)
    }
}
