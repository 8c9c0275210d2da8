/*
 * Ignores the content of the incoming Error and stops the captured phase with result code
 * INTERRUPTED in every case.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidateAndRunPhaseErrorLambda9(
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
