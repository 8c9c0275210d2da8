/*
 * Any reported Error, whatever its content, is ignored except as a trigger to stop the held phase
 * with INTERRUPTED.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.error.Error

internal class ErrorCallback77(private val implementation: DeviceImplementation,
                               private val phase: Phase) : ((Error) -> Unit) {
    override fun invoke(error: Error) {
        phase.stopWithResultCode(Phase.Result.ResultCode.INTERRUPTED)
    }
}
