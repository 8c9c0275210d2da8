/*
 * Checks whether the configuration allows the captured phase for this device's information. If it
 * does not, the phase passed in for preparation is stopped as unsupported.
 */
package com.solrerio.blesdk.device
import com.solrerio.blesdk.obfuscated.BlePhaseConfig

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.internal.Lambda

class DeviceImplementationValidateAndRunPhaseSupportCheck50(
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : Lambda<Unit>(1), Function1<Phase, Unit> {

    override fun invoke(preparingPhase: Phase) {
        // The check uses the captured phase, but the stop applies to the argument. When the phase
        // is allowed, nothing is changed.
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phase)) {
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
