/*
 * Preparation check that asks BlePhaseConfig whether the captured phase is allowed for the device
 * information held by the implementation.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

internal class ValidateAndRunPhasePrepareLambda38(private val implementation: DeviceImplementation,
                                           private val phase: Phase) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        // The captured phase is checked, but the phase passed in is the one stopped as
        // REQUEST_UNSUPPORTED; if the phase is allowed, nothing happens.
        if (!BlePhaseConfig.isPhaseAllowed(implementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
