/*
 * Callback that receives an Error and stops the phase it was built with, using INTERRUPTED, no
 * matter which error arrives.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

internal class ValidateAndRunPhaseErrorLambda17(private val implementation: DeviceImplementation,
                                           private val phase: Phase) : Function1<Error, Unit> {
    override fun invoke(error: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
