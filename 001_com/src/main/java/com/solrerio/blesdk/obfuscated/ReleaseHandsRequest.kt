package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/**
 * Gives control of the hands back to the device.
 */
class ReleaseHandsRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.RELEASE_HANDS, RequestId.RELEASE_HANDS, peripheral)
