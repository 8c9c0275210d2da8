/*
 * Stops the captured phase as INTERRUPTED whenever any Error arrives.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

internal class ValidateAndRunPhaseError145(private val device: DeviceImplementation, private val phase: Phase) : Function1<com.solrerio.blesdk.error.Error, Unit> {

    override operator fun invoke(it: Error) {
        // The error itself is never read, so every error ends the phase the same way.
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
