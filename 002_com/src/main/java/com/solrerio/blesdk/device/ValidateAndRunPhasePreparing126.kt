/*
 * Runs when a phase is preparing. If the device information does not allow the captured phase, the
 * preparing phase is stopped as REQUEST_UNSUPPORTED.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase

internal class ValidateAndRunPhasePreparing126(private val device: DeviceImplementation, private val phase: Phase) : Function1<Phase, Unit> {

    override operator fun invoke(preparingPhase: Phase) {
        val isSupported = BlePhaseConfig.isPhaseAllowed(device.deviceInformation, phase)
        if (!isSupported) {
            // The argument is stopped here, not the captured phase that was checked.
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
