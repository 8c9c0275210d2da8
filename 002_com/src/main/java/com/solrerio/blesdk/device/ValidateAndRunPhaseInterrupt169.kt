/*
 * Error callback that ends the captured phase with result code INTERRUPTED on every invocation.
 */
package com.solrerio.blesdk.device

class ValidateAndRunPhaseInterrupt169(private val implementation: com.solrerio.blesdk.device.DeviceImplementation, private val phase: com.solrerio.blesdk.device.logic.phase.Phase) : Function1<com.solrerio.blesdk.error.Error, kotlin.Unit> {
    override fun invoke(it: com.solrerio.blesdk.error.Error) {
        // Nothing in the error argument is read, so every error kind produces the same INTERRUPTED
        // outcome.
        phase.stopWithResultCode(com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.INTERRUPTED)
    }
}
