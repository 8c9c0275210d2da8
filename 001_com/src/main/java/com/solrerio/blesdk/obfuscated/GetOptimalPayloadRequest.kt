/*
 * Reads the device's optimal payload size from a single reply: a 2-byte little-endian unsigned
 * value, stored in optimalPayload and added to the result extras.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class GetOptimalPayloadRequest(

    peripheral: Peripheral


) : DeviceConfigRequest(DeviceConfigOperationCode.GET_OPTIMAL_PAYLOAD, RequestId.GET_OPTIMAL_PAYLOAD, peripheral) {

    private var finished = false

    override fun getResultExtraData(): JSONObject {
        return super.getResultExtraData()
            .putJsonKey(JSONKey.OPTIMAL_PAYLOAD, optimalPayload)
    }

    fun isFinished(): Boolean {
        return finished
    }

    override fun parseResponseData(responseData: ByteArray): JSONObject {
        val jsonObject = JSONObject()
        if (responseData.size >= 2) {
            val data = ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN)
            // For example, bytes F4 01 give 500. The value is read unsigned, so FF FF gives 65535
            // rather than -1.
            this.optimalPayload = data.getShort(0).toUnsignedInt()
            jsonObject.putJsonKey(JSONKey.OPTIMAL_PAYLOAD, optimalPayload)
            result = result.copy(
                resultCode = Request.Result.ResultCode.SUCCESS
            )
        } else {
            // A short reply leaves optimalPayload at its default.
            result = result.copy(
                resultCode = Request.Result.ResultCode.INVALID_RESPONSE_LENGTH
            )
        }
        responseHandled = true
        return jsonObject
    }

    /**
     * The default of 20 is what callers see until a valid reply is parsed.
     */
    var optimalPayload: Int = 20
        private set
}
