/*
 * Prepare callback that asks BlePhaseConfig.isPhaseAllowed whether the captured phase fits this
 * device's information. If it does not, the phase being prepared stops with REQUEST_UNSUPPORTED.
 * If it does, nothing happens.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

class ValidateAndRunPhasePrepareLambda154(
    val deviceImplementation: DeviceImplementation, val phase: Phase
) : Function1<Phase, Unit> {

    override fun invoke(preparingPhase: Phase) {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
