/*
 * Error callback that ends the captured phase with result code INTERRUPTED whenever it is invoked.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class ValidateAndRunPhaseErrorLambda17(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<com.solrerio.blesdk.error.Error, kotlin.Unit> {
    override fun invoke(it: com.solrerio.blesdk.error.Error) {
        // The error argument is never read, so every kind of error gives INTERRUPTED.
        phase.stopWithResultCode(com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.INTERRUPTED)
    }
}
