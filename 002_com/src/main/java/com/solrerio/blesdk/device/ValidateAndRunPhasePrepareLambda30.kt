/*
 * Preparation check: if PhaseSupportChecker rejects the captured phase for this device's
 * information, the phase passed in is stopped with REQUEST_UNSUPPORTED.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.PhaseSupportChecker

class ValidateAndRunPhasePrepareLambda30(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<Phase, kotlin.Unit> {
    override fun invoke(preparingPhase: Phase) {
        // The captured phase is tested while preparingPhase receives the stop; on support, invoke
        // returns with nothing changed.
        if (!PhaseSupportChecker.Companion.isSupported(implementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
