/*
 * Handles an error callback for a running phase by stopping the phase given at construction with
 * the INTERRUPTED result code.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.gsa
import com.solrerio.blesdk.obfuscated.guu

class ValidateAndRunPhaseError13(
        private val deviceImplementation: DeviceImplementation,
        private val phase: Phase
) : guu<com.solrerio.blesdk.error.Error, gsa> {
    override fun invoke(it: com.solrerio.blesdk.error.Error): gsa {
        // The error argument is never inspected, so every error leads to the same INTERRUPTED
        // outcome.
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
        return gsa.fEK
    }
}
