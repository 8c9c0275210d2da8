/*
 * Error callback that stops the captured phase with INTERRUPTED each time it runs.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class ValidateAndRunPhaseErrorLambda29(private val implementation: DeviceImplementation, private val phase: Phase) : Function1<com.solrerio.blesdk.error.Error, kotlin.Unit> {
    override fun invoke(it: com.solrerio.blesdk.error.Error) {
        // The error passed in is not inspected, so all errors map to the same result code.
        phase.stopWithResultCode(com.solrerio.blesdk.device.logic.phase.Phase.Result.ResultCode.INTERRUPTED)
    }
}
