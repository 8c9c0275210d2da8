/*
 * Sends the key type id and the phone's random number in one command. The expected reply echoes
 * the key type, followed by 16 bytes that are kept in bothSidesRandomNumbers. PhaseVerifySecretKey
 * decrypts those 16 bytes to check its secret key. The key type and random number are logged at
 * start, and the 16 bytes at the end.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request.Result.ResultCode
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.AuthenticationKeyType
import com.solrerio.blesdk.device.logic.request.code.AuthenticationOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SendPhoneRandomNumberRequest(
    peripheral: Peripheral,
    private val keyType: AuthenticationKeyType,
    private val randomNumber: ByteArray
) : AuthenticationRequest(
    peripheral, AuthenticationOperationCode.SEND_PHONE_RANDOM_NUMBER, RequestId.SEND_PHONE_RANDOM_NUMBER
) {
    var bothSidesRandomNumbers: ByteArray = ByteArray(0)
        private set

    override fun getStartExtraData(): JSONObject {
        return super.getStartExtraData()
            .putJsonKey(JSONKey.AUTHENTICATION_KEY_TYPE, keyType.logName)
            .putJsonKey(JSONKey.PHONE_RANDOM_NUMBER, randomNumber.toHexString())
    }

    override fun getResultExtraData(): JSONObject {
        return super.getResultExtraData()
            .putJsonKey(JSONKey.BOTH_SIDES_RANDOM_NUMBERS, bothSidesRandomNumbers.toHexString())
    }

    /**
     * The payload is 1 + n bytes: the key type id followed by the random number. With the 8-byte
     * number from PhaseVerifySecretKey, that is 9 bytes.
     */
    override val payload: ByteArray
        get() = ByteBuffer.allocate(1 + randomNumber.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(keyType.id)
            .put(randomNumber)
            .array()

    override fun parseResponseData(data: ByteArray): JSONObject {
        val responseJson = super.parseResponseData(data)
        // Byte 0 must equal the key type id that was sent, bytes 1-16 are kept, and any extra
        // bytes are ignored. Under 17 bytes gives INVALID_RESPONSE_LENGTH, and a different key
        // type gives WRONG_AUTHENTICATION_KEY_TYPE; either way the array stays empty.
        if (data.size >= 17) {
            val requestedKeyType = data[0]
            if (keyType.id == requestedKeyType) {
                bothSidesRandomNumbers = data.copyOfRange(1, 17)
                responseJson.putJsonKey(JSONKey.BOTH_SIDES_RANDOM_NUMBERS, bothSidesRandomNumbers.toHexString())
                result = result.copy(resultCode = ResultCode.SUCCESS)
            } else {
                result = result.copy(resultCode = ResultCode.WRONG_AUTHENTICATION_KEY_TYPE)
            }
        } else {
            result = result.copy(resultCode = ResultCode.INVALID_RESPONSE_LENGTH)
        }
        responseHandled = true
        return responseJson
    }
}
