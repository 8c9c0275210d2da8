/*
 * Acts as a preparation check that decides, from the device's information, whether a phase may
 * run, and stops it as unsupported when it may not.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

class ValidateAndRunPhasePrepare134(
        private val deviceImplementation: DeviceImplementation,
        private val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase): Unit {
        // The check uses the phase given at construction, but the stop is applied to the phase
        // passed in; if allowed, nothing is changed.
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
        return Unit
    }
}
