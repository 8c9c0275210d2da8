/*
 * Error callback for a phase run: whatever error arrives, the captured phase is stopped with
 * result code INTERRUPTED, and nothing else happens.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidateAndRunPhaseErrorLambda89(
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
