/*
 * Callback that stops the preparing phase with REQUEST_UNSUPPORTED when BlePhaseConfig rejects the
 * stored phase for this device's information.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1

class CheckPhaseSupport78(
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase) : Function1<Phase, Unit> {

    override fun invoke(preparingPhase: Phase) {
        // The stored phase is checked; the phase passed in is the one stopped.
        if (!BlePhaseConfig.isPhaseAllowed(this.deviceImplementation.deviceInformation, this.phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
