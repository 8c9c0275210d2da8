package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.gsa
import com.solrerio.blesdk.obfuscated.guu

class ValidateAndRunPhasePrepare126(
        private val deviceImplementation: DeviceImplementation,
        private val phase: Phase
) : guu<Phase, gsa> {
    /**
     * A phase the device information does not permit is stopped as REQUEST_UNSUPPORTED; a
     * permitted phase continues unchanged.
     */
    override fun invoke(preparingPhase: Phase): gsa {
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
        return gsa.fEK
    }
}
