package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.calibration.HandMovingConfig
import com.solrerio.blesdk.device.data.calibration.HandMovingType
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode
import com.solrerio.blesdk.setting.JSONKey
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * Moves the hands in one request: the payload is the moving type's id followed by the data of
 * each hand config, in the given order.
 */
class MoveHandsRequest(
    peripheral: Peripheral,
    private val handMovingType: HandMovingType,
    private val handMovingConfigs: Array<HandMovingConfig>
) : DeviceConfigRequest(DeviceConfigOperationCode.MOVE_HANDS, RequestId.MOVE_HANDS, peripheral) {

    override val payload: ByteArray
        get() = ByteArrayOutputStream().apply {
            write(handMovingType.id.toInt())
            handMovingConfigs.forEach { write(it.data) }
        }.toByteArray()

    override fun getStartExtraData(): JSONObject = super.getStartExtraData()
        .putJsonKey(JSONKey.HAND_MOVING_CONFIG, JSONArray().also { array -> handMovingConfigs.forEach { array.put(it.toJSONObject()) } })
}
