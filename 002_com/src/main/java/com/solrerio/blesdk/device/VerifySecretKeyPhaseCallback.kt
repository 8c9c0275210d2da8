/*
 * Receives the executed phase and settles the progress task by posting one of three runnables to
 * the device handler. The task is therefore resolved or rejected on that handler's thread, not the
 * caller's.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Reports the outcome of the secret key verification phase to the progress task.
 */
class VerifySecretKeyPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // A successful phase whose default result is not a Boolean is treated as an unknown
            // error.
            if (result is Boolean) {
                deviceImplementation.handler.post(ProgressValueRunnable(this, result))
            } else {
                deviceImplementation.handler.post(UnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(PhaseErrorRunnable(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }


}
