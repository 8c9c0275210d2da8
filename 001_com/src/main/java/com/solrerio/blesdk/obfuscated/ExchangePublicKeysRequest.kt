/*
 * Exchanges public keys with the peripheral: the phone's key is written as the request payload,
 * and the device's key is taken from the matched response and kept in devicePublicKey for callers.
 * Both keys are also added as hex to the start and result log data.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request.Result.ResultCode
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.AuthenticationOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ExchangePublicKeysRequest(
    peripheral: Peripheral,
    private val phonePublicKey: ByteArray
) : AuthenticationRequest(
    peripheral,
    AuthenticationOperationCode.EXCHANGE_PUBLIC_KEYS, RequestId.EXCHANGE_PUBLIC_KEYS
) {
    var devicePublicKey: ByteArray = ByteArray(0)
        private set

    override fun getStartExtraData(): JSONObject {
        return super.getStartExtraData().putJsonKey(JSONKey.PHONE_PUBLIC_KEY, phonePublicKey.toHexString())
    }

    override fun getResultExtraData(): JSONObject {
        return super.getResultExtraData().putJsonKey(JSONKey.DEVICE_PUBLIC_KEY, devicePublicKey.toHexString())
    }

    /**
     * The payload is the phone key bytes unchanged, because byte order has no effect when raw
     * bytes are put into the buffer.
     */
    override val payload: ByteArray
        get() = ByteBuffer.allocate(phonePublicKey.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(phonePublicKey)
            .array()

    override fun parseResponseData(data: ByteArray): JSONObject {
        val responseJson = super.parseResponseData(data)
        // Only the first 32 bytes are kept and any extra bytes are ignored. A shorter response
        // leaves devicePublicKey empty and marks the result INVALID_RESPONSE_LENGTH.
        if (data.size >= 32) {
            devicePublicKey = data.copyOfRange(0, 32)
            responseJson.putJsonKey(JSONKey.DEVICE_PUBLIC_KEY, devicePublicKey.toHexString())
            result = result.copy(resultCode = ResultCode.SUCCESS)
        } else {
            result = result.copy(resultCode = ResultCode.INVALID_RESPONSE_LENGTH)
        }
        responseHandled = true
        return responseJson
    }
}
