package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.data.connectionparameter.ConnectionParametersSet
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Asks the device for new connection parameters: minimum and maximum interval, latency and
 * timeout, each an unsigned 16-bit little-endian value. The device answers with the parameters it
 * then uses, read as in GetConnectionParamsRequest.
 */
class SetConnectionParamsRequest(
    private val connectionParametersSet: ConnectionParametersSet,
    peripheral: Peripheral
) : GetConnectionParamsRequest(DeviceConfigOperationCode.REQUEST_CONNECTION_PRIORITY, RequestId.SET_CONNECTION_PARAMS, peripheral) {

    override val payload: ByteArray
        get() = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(connectionParametersSet.`getMinimumInterval$blesdk_productionRelease`().toShort())
            .putShort(connectionParametersSet.`getMaximumInterval$blesdk_productionRelease`().toShort())
            .putShort(connectionParametersSet.`getLatency$blesdk_productionRelease`().toShort())
            .putShort(connectionParametersSet.`getTimeout$blesdk_productionRelease`().toShort())
            .array()

    override fun getStartExtraData(): JSONObject =
        super.getStartExtraData().putJsonKey(JSONKey.REQUESTED_CONNECTION_PARAMS, connectionParametersSet.toJSONObject())
}
