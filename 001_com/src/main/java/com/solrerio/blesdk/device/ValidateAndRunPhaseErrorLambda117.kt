/*
 * Error callback that ignores the reported error and stops the captured phase with the interrupted
 * result code.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.internal.Lambda

class ValidateAndRunPhaseErrorLambda117(val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) : Lambda<Unit>(1), Function1<com.solrerio.blesdk.error.Error, Unit> {
    override fun invoke(error: com.solrerio.blesdk.error.Error) {
        // Every error ends the phase the same way, whatever its content.
        phaseInlined.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
