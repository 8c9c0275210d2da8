/*
 * Callback run with a preparing phase: BlePhaseConfig is asked whether the device information
 * permits the bound phase.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase

class PreparingPhaseCheck166(private val deviceImplementation: DeviceImplementation, private val phase: Phase) : Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        // Check if device support this phase
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            // Only the preparing phase passed in is stopped, as REQUEST_UNSUPPORTED; an allowed
            // phase leaves it untouched.
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
