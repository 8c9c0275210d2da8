/*
 * Receives the executed phase and settles progressTask by posting exactly one runnable to
 * deviceImplementation.handler, rather than resolving or rejecting it here.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class NotifyMusicEventCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // The success payload must be Unit; for example, a null defaultResult fails this check
            // and leads to UNKNOWN_ERROR.
            if (value is Unit) {
                deviceImplementation.handler.post(NotifyMusicEventResultRunnable(this, value))
            } else {
                deviceImplementation.handler.post(NotifyMusicEventUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(NotifyMusicEventErrorRunnable(this, executedPhase))
            // Failure is also reported to the device, after the reject is posted.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
