/*
 * Preparation check for a phase: BlePhaseConfig decides from the implementation's device
 * information whether the captured phase is allowed.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import kotlin.jvm.internal.Lambda

internal class ValidateAndRunPhasePrepareLambda6(
    val implementation: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(1), Function1<Phase, Unit> {

    override fun invoke(preparingPhase: Phase) {
        // Rejects the phase when the connected device does not support it
        if (!BlePhaseConfig.isPhaseAllowed(implementation.deviceInformation, phase)) {
            // The stop goes to the phase passed in, not to the captured one that was checked; an
            // allowed phase is left untouched and preparation carries on.
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
