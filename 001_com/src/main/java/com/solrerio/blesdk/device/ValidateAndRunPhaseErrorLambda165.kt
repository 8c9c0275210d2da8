/*
 * Error callback for a phase run: the error value is not inspected, and the captured phase is
 * always stopped as INTERRUPTED.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidateAndRunPhaseErrorLambda165(
    val deviceImplementation: DeviceImplementation, val phase: Phase
) : Function1<Error, Unit> {

    override fun invoke(error: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
