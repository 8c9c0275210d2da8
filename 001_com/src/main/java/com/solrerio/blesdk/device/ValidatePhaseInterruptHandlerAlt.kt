/*
 * Error callback that ends the captured phase with INTERRUPTED for any Error it receives, without
 * looking at the error's contents.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class ValidatePhaseInterruptHandlerAlt constructor(val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phaseInlined.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
