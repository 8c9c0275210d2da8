/*
 * Bridges a finished phase to progressTask through runnables on deviceImplementation.handler:
 * SUCCESS with a Unit result resolves, SUCCESS with anything else rejects with UNKNOWN_ERROR, and
 * other result codes reject with the converted phase error.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class PlayAnimationCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            if (value is Unit) {
                deviceImplementation.handler.post(PlayAnimationResultRunnable(this, value))
            } else {
                deviceImplementation.handler.post(PlayAnimationUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(PlayAnimationErrorRunnable(this, executedPhase))
            // The device also handles failed results, and never successful ones.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
