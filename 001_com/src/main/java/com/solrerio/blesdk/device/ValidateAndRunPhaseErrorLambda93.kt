/*
 * Error callback for a phase run: the incoming error is ignored and the captured phase is stopped
 * with result code INTERRUPTED.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidateAndRunPhaseErrorLambda93(
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
