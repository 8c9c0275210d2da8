/*
 * Preparation check that stops the preparing phase with REQUEST_UNSUPPORTED when BlePhaseConfig
 * disallows the held phase for the device's information.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase

class ValidateAndRunPhaseSupportCheck66(val implementation: DeviceImplementation, val phase: Phase) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        // The stored phase is tested, but the preparingPhase argument is the one stopped.
        if (!BlePhaseConfig.isPhaseAllowed(implementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
