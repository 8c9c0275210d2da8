package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.PhaseSupportChecker

class ValidateAndRunPhaseSupportCheck62(val implementation: DeviceImplementation, val phase: Phase) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        if (!PhaseSupportChecker.instance.isSupported(implementation.getDeviceInformation(), phase)) {
            // Stops the preparing phase as REQUEST_UNSUPPORTED when device information rules out
            // the phase; a supported phase is left untouched.
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
