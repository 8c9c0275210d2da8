/*
 * Callback that checks the captured phase with BlePhaseConfig.isPhaseAllowed against the device's
 * information. If the check refuses it, the preparingPhase argument is stopped with
 * REQUEST_UNSUPPORTED; otherwise nothing happens.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1

class ValidateAndRunPhaseSupportCheck114(
    val device: DeviceImplementation,
    val phase: Phase
) : Function1<Phase, Unit> {

    override fun invoke(preparingPhase: Phase): Unit {
        if (!BlePhaseConfig.isPhaseAllowed(device.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
        return Unit
    }
}
