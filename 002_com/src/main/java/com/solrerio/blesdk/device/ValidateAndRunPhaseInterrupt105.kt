/*
 * Error callback that ignores which Error it gets and always stops the phase it was built with,
 * using the INTERRUPTED result code.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error
import kotlin.jvm.functions.Function1

class ValidateAndRunPhaseInterrupt105(val device: DeviceImplementation, val phase: Phase) :
    Function1<Error, Unit> {

    override fun invoke(it: Error): Unit {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
        return Unit
    }
}
