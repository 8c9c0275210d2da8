/*
 * Preparation callback that asks the phase config whether the captured phase is allowed for the
 * device's information, and rejects the phase being prepared when it is not.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import kotlin.jvm.internal.Lambda

class ValidateAndRunPhasePrepareLambda114(val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) : Lambda<Unit>(1), Function1<Phase, Unit> {
    override fun invoke(preparingPhase: Phase) {
        // Stops the phase early when the device does not support it
        if (!BlePhaseConfig.isPhaseAllowed(deviceImplementation.deviceInformation, phaseInlined)) {
            // The check looks at the captured phase, but the stop goes to the argument phase; an
            // allowed phase leaves this callback with no effect.
            preparingPhase.stopWithResultCode(Phase.Result.ResultCode.REQUEST_UNSUPPORTED)
        }
    }
}
