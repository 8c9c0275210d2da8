package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.request.code.AuthenticationOperationCode
import com.solrerio.blesdk.device.logic.request.code.AuthenticationResponseStatusCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * Base of the authentication commands. Each writes its operation code on the AUTHENTICATION
 * characteristic; the reply is matched on the operation's response code, and its status byte reads
 * as an AuthenticationResponseStatusCode.
 *
 * Built with a key type and the random numbers of both sides, it is the request that sends them
 * (SEND_BOTH_SIDES_RANDOM_NUMBERS): key-type byte, then the numbers.
 */
open class AuthenticationRequest(
    peripheral: Peripheral,
    operationCode: AuthenticationOperationCode,
    requestId: RequestId,
    retries: Int = 3
) : ResponseMatchingCommandRequest(requestId, peripheral, retries) {

    private var keyType: AuthenticationKeyType? = null

    private var randomNumbers: ByteArray = ByteArray(0)

    constructor(peripheral: Peripheral, keyType: AuthenticationKeyType, bothSidesRandomNumbers: ByteArray) :
        this(peripheral, AuthenticationOperationCode.SEND_BOTH_SIDES_RANDOM_NUMBERS, RequestId.SEND_BOTH_SIDES_RANDOM_NUMBERS) {
        this.keyType = keyType
        this.randomNumbers = bothSidesRandomNumbers
    }

    override val prefix: ByteArray = operationCode.operationCode

    override var responseHeader: ByteArray = operationCode.responseOperationCode

    override val payload: ByteArray
        get() = keyType?.let { type ->
            ByteBuffer.allocate(1 + randomNumbers.size).put(type.id).put(randomNumbers).array()
        } ?: ByteArray(0)

    override fun getRequestCharacteristicId(): CharacteristicId = CharacteristicId.AUTHENTICATION

    override fun getResponseCharacteristicId(): CharacteristicId = CharacteristicId.AUTHENTICATION

    override fun toResultStatus(value: Byte): ResponseStatus = AuthenticationResponseStatusCode.fromCode(value)

    override fun getStartExtraData(): JSONObject {
        val extraData = super.getStartExtraData()
        keyType?.let { type ->
            extraData.putJsonKey(JSONKey.AUTHENTICATION_KEY_TYPE, type.logName)
                .putJsonKey(JSONKey.BOTH_SIDES_RANDOM_NUMBERS, randomNumbers.toHexString())
        }
        return extraData
    }
}
