package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigResponseStatusCode

/**
 * Base for device-config commands. Each writes its operation code (operation id, parameter id,
 * parameter data) on DC; the reply is matched on the operation's response code, and its status
 * byte reads as a DeviceConfigResponseStatusCode.
 */
abstract class DeviceConfigRequest(
    operationCode: DeviceConfigOperationCode,
    requestId: RequestId,
    peripheral: Peripheral,
    retries: Int = 3
) : ResponseMatchingCommandRequest(requestId, peripheral, retries) {

    override val prefix: ByteArray = operationCode.operationCode

    override var responseHeader: ByteArray = operationCode.responseOperationCode

    override fun getRequestCharacteristicId(): CharacteristicId = CharacteristicId.DC

    override fun getResponseCharacteristicId(): CharacteristicId = CharacteristicId.DC

    override fun toResultStatus(value: Byte): ResponseStatus = DeviceConfigResponseStatusCode.fromCode(value)
}
