package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.gsa
import com.solrerio.blesdk.obfuscated.guu

class ValidateAndRunPhasePrepare134(
        private val deviceImplementation: DeviceImplementation,
        private val phase: Phase
) : guu<Phase, gsa> {
    /**
     * Phases the device information does not allow are stopped as REQUEST_UNSUPPORTED; allowed
     * phases pass through untouched.
     */
    override fun invoke(preparingPhase: Phase): gsa {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
        return gsa.fEK
    }
}
