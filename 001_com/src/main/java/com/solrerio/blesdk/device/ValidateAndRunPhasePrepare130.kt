package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.gsa
import com.solrerio.blesdk.obfuscated.guu

class ValidateAndRunPhasePrepare130(
        private val deviceImplementation: DeviceImplementation,
        private val phase: Phase
) : guu<Phase, gsa> {
    /**
     * If the device information does not allow the phase, it stops as REQUEST_UNSUPPORTED;
     * otherwise nothing changes here.
     */
    override fun invoke(preparingPhase: Phase): gsa {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
        return gsa.fEK
    }
}
