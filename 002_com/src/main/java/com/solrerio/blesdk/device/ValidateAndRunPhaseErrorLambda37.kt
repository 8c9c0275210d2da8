/*
 * Error callback that stops the captured phase with INTERRUPTED whenever an error reaches it.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class ValidateAndRunPhaseErrorLambda37(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<com.solrerio.blesdk.error.Error, kotlin.Unit> {
    override fun invoke(it: com.solrerio.blesdk.error.Error) {
        // The error is not examined, so any error gives the same INTERRUPTED result.
        phase.stopWithResultCode(com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.INTERRUPTED)
    }
}
