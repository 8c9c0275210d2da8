/*
 * Error callback that stops the captured phase with result code INTERRUPTED; the Error passed in
 * is not inspected, so every error interrupts it.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidatePhaseInterruptHandler constructor(val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phaseInlined.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
