/*
 * Vetoes a phase while it prepares when BlePhaseConfig rejects it for this device's information.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

internal class PreparePhaseCallback78(private val implementation: DeviceImplementation,
                                      private val phase: Phase) : ((Phase) -> Unit) {
    override fun invoke(preparingPhase: Phase) {
        // Tests the stored phase but stops the passed-in one; when allowed, nothing is done.
        if (!BlePhaseConfig.isPhaseAllowed(implementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
