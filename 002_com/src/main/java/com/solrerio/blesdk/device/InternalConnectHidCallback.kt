/*
 * Acts as the completion callback of a phase: it reads the phase result and posts one runnable on
 * the device handler that resolves or rejects progressTask.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class InternalConnectHidCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // A null or non-Unit value on success still rejects, with UNKNOWN_ERROR.
            if (value is Unit) {
                deviceImplementation.handler.post(InternalConnectHidResultRunnable(this, value))
            } else {
                deviceImplementation.handler.post(InternalConnectHidUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(InternalConnectHidErrorRunnable(this, executedPhase))
            // Only failures reach handlePhaseResult, which is called right after the reject is
            // posted.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
