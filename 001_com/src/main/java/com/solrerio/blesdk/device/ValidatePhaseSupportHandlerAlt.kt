/*
 * Preparation callback that checks the captured phase against the device's information through
 * BlePhaseConfig. A disallowed phase stops the preparing phase with REQUEST_UNSUPPORTED. An
 * allowed phase leaves it running unchanged.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

class ValidatePhaseSupportHandlerAlt constructor(val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phaseInlined)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
