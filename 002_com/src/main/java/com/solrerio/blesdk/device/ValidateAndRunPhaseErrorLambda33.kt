/*
 * Error callback that ends the captured phase as INTERRUPTED on any reported error.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class ValidateAndRunPhaseErrorLambda33(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<com.solrerio.blesdk.error.Error, kotlin.Unit> {
    override fun invoke(it: com.solrerio.blesdk.error.Error) {
        // The error value itself is ignored here, so every error yields INTERRUPTED.
        phase.stopWithResultCode(com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.INTERRUPTED)
    }
}
