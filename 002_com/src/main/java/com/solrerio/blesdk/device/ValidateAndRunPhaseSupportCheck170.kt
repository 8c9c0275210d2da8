/*
 * Preparation check that asks BlePhaseConfig.isPhaseAllowed about the captured phase for this
 * device's information and, when it is disallowed, stops the phase passed in with
 * REQUEST_UNSUPPORTED.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase

class ValidateAndRunPhaseSupportCheck170(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<Phase, kotlin.Unit> {
    override fun invoke(preparingPhase: Phase) {
        // When the phase is allowed, invoke returns without changing either phase.
        if (!BlePhaseConfig.isPhaseAllowed(implementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
