package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/**
 * Asks the device to play its pairing animation.
 */
class PlayAnimationRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.PLAY_ANIMATION, RequestId.PLAY_ANIMATION, peripheral)
