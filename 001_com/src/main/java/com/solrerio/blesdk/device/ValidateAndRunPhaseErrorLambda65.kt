/*
 * Error callback for a phase: it ignores the Error it receives and always stops the captured phase
 * with the INTERRUPTED result code.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error
import kotlin.jvm.internal.Lambda

internal class ValidateAndRunPhaseErrorLambda65(
    val implementation: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(1), Function1<Error, Unit> {

    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
