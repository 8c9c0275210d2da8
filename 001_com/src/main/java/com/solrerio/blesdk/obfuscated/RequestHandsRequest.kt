package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/**
 * Asks the device to hand over control of its hands to the phone.
 */
class RequestHandsRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.REQUEST_HANDS, RequestId.REQUEST_HANDS, peripheral)
