/*
 * Maps a finished phase onto progressTask: SUCCESS with a Unit result posts a resolve, SUCCESS
 * with anything else posts an UNKNOWN_ERROR reject, and any other code posts a reject built from
 * the phase result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class MoveHandsCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            if (value is Unit) {
                deviceImplementation.handler.post(MoveHandsResultRunnable(this, value))
            } else {
                deviceImplementation.handler.post(MoveHandsUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(MoveHandsErrorRunnable(this, executedPhase))
            // handlePhaseResult runs only on this failure branch, after the reject is posted.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
