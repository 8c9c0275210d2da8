/*
 * Error callback that ends the held phase with the INTERRUPTED result code, whichever error it
 * receives.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidateAndRunPhaseInterrupt69(val implementation: DeviceImplementation, val phase: Phase) : Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
