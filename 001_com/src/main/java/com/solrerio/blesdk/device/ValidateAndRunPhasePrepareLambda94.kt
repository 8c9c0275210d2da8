/*
 * Preparation check for a phase: the captured phase is checked against the device information, and
 * a disallowed phase stops the preparing phase with REQUEST_UNSUPPORTED; allowed phases proceed.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

class ValidateAndRunPhasePrepareLambda94(
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
