package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.device.logic.request.code.FileControlStatusCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Base for file-control commands. Each writes the opcode and the little-endian file handle on FTC,
 * then the subclass payload. The reply is matched on the response code and the same handle, and
 * its status byte reads as a FileControlStatusCode.
 */
abstract class FileControlRequest(
    fileOperation: FileControlOperationCode,
    dataSource: Short,
    requestId: RequestId,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : ResponseMatchingCommandRequest(requestId, peripheral, numberOfTries) {

    val fileHandle: Short = dataSource

    override val prefix: ByteArray = ByteBuffer.allocate(1 + 2).order(ByteOrder.LITTLE_ENDIAN)
        .put(fileOperation.code).putShort(fileHandle).array()

    override var responseHeader: ByteArray = ByteBuffer.allocate(1 + 2).order(ByteOrder.LITTLE_ENDIAN)
        .put(fileOperation.responseCode()).putShort(fileHandle).array()

    override fun getRequestCharacteristicId(): CharacteristicId = CharacteristicId.FTC

    override fun getResponseCharacteristicId(): CharacteristicId = CharacteristicId.FTC

    override fun toResultStatus(value: Byte): ResponseStatus = FileControlStatusCode.fromCode(value)

    override fun getStartExtraData(): JSONObject =
        super.getStartExtraData().putJsonKey(JSONKey.FILE_HANDLE, fileHandle.toHexString())
}
