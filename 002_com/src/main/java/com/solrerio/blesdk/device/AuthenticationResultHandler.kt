/*
 * Settles the authentication progress task from an executed phase. It does so by posting one of
 * three Runnables to deviceImplementation.handler, which then resolves or rejects the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class AuthenticationResultHandler(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Only a ByteArray result resolves the task; null or any other value, for example
            // Unit, becomes UNKNOWN_ERROR.
            when (val resultObject: Any? = executedPhase.defaultResult) {
                is ByteArray -> {
                    deviceImplementation.handler.post(AuthenticationSuccessTask(this, resultObject))
                }
                else -> {
                    deviceImplementation.handler.post(AuthenticationUnknownErrorTask(this))
                }
            }
        } else {
            deviceImplementation.handler.post(AuthenticationErrorTask(this, executedPhase))
            // A failure is also passed straight to handlePhaseResult on the calling thread.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
