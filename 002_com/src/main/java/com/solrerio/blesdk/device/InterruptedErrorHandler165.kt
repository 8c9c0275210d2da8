/*
 * Error callback that disregards the error it receives and stops its bound phase with the
 * INTERRUPTED result code.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

class InterruptedErrorHandler165(private val deviceImplementation: DeviceImplementation, private val phase: Phase) : Function1<Error, Unit> {
    override fun invoke(it: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
