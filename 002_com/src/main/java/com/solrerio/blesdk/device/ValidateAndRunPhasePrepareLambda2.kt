/*
 * Preparation check that stops the phase handed in with REQUEST_UNSUPPORTED when
 * PhaseSupportChecker rejects the captured phase for the device's information.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.PhaseSupportChecker

class ValidateAndRunPhasePrepareLambda2(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<Phase, kotlin.Unit> {
    override fun invoke(preparingPhase: Phase) {
        // Support is judged on the captured phase, not on preparingPhase; a supported phase
        // returns with no change.
        if (!PhaseSupportChecker.Companion.isSupported(implementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
