/*
 * The base class parses the reply first, then the first six bytes are decoded into
 * ConnectionParameters, which are stored and added to the reply JSON.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParameters
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the connection parameters in use. The reply holds interval, latency and timeout, each an
 * unsigned 16-bit little-endian value.
 */
open class GetConnectionParamsRequest(
    operationCode: DeviceConfigOperationCode,
    requestId: RequestId,
    peripheral: Peripheral
) : DeviceConfigRequest(operationCode, requestId, peripheral) {

    /**
     * Fixes the operation code and request id for callers that only have a peripheral.
     */
    constructor(peripheral: Peripheral) :
        this(DeviceConfigOperationCode.GET_CONNECTION_PARAMETERS, RequestId.GET_CONNECTION_PARAMS, peripheral)

    /**
     * Null until a reply of at least 6 bytes has been parsed.
     */
    var connectionParameters: ConnectionParameters? = null
        private set

    /**
     * A reply shorter than 6 bytes sets no error and leaves connectionParameters and the JSON key
     * unchanged.
     */
    override fun parseResponseData(data: ByteArray): JSONObject {
        val jsonObject = super.parseResponseData(data)
        if (data.size >= 6) {
            // Absolute reads at indexes 0, 2 and 4 leave the position unchanged; bytes after the
            // sixth are ignored.
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            // getShort alone would read 0xFFFF as -1, which is why each value goes through
            // toUnsignedInt.
            val parameters = ConnectionParameters(
                buffer.getShort(0).toUnsignedInt(),
                buffer.getShort(2).toUnsignedInt(),
                buffer.getShort(4).toUnsignedInt()
            )
            connectionParameters = parameters
            jsonObject.putJsonKey(JSONKey.ACCEPTED_CONNECTION_PARAMS, parameters.toJSONObject())
        }
        return jsonObject
    }
}
