/*
 * Before a phase runs, checks the captured phase against the device's information with
 * BlePhaseConfig.isPhaseAllowed. It stops the preparing phase with REQUEST_UNSUPPORTED only when
 * that check fails.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

class ValidateAndRunPhasePrepareLambda90(
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
