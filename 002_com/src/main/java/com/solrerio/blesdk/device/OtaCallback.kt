/*
 * Settles progressTask from a finished phase by posting a runnable to the device handler; unlike
 * the Unit-based callbacks here, a successful phase must carry a String result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class OtaCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // A success whose result is Unit, null or any other non-String rejects with
            // UNKNOWN_ERROR.
            if (value is String) {
                deviceImplementation.handler.post(OtaResultRunnable(this, value))
            } else {
                deviceImplementation.handler.post(OtaUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(OtaErrorRunnable(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
