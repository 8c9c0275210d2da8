package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/**
 * Tells the device that its hands now stand at the calibration position.
 */
class CalibrationPositionRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.SET_CALIBRATION_POSITION, RequestId.SET_CALIBRATION_POSITION, peripheral)
