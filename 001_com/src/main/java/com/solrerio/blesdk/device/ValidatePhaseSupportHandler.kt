/*
 * Preparation callback that asks BlePhaseConfig whether the captured phase is allowed for this
 * device's information. If it is not allowed, the phase being prepared is stopped with
 * REQUEST_UNSUPPORTED. Allowed phases pass through untouched.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

class ValidatePhaseSupportHandler constructor(val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phaseInlined)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
