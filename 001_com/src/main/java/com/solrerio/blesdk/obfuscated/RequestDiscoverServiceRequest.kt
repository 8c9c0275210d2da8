package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/**
 * Asks the device to discover the phone's services (REQUEST_DISCOVER_SERVICE), the last step of
 * making a device ready.
 */
class RequestDiscoverServiceRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.REQUEST_DISCOVER_SERVICE, RequestId.REQUEST_DISCOVER_SERVICE, peripheral)
