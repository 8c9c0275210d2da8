/*
 * Completion callback that turns a finished phase into a resolve or a reject of the ProgressTask.
 * Each task update is posted through deviceImplementation.handler.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class VerifySecretKeyLambda(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // A successful phase must yield a Boolean. Any other value, including null, is
            // rejected with UNKNOWN_ERROR.
            when (value) {
                is Boolean -> deviceImplementation.handler.post(VerifySecretKeyBooleanRunnable(this, value))
                else -> deviceImplementation.handler.post(VerifySecretKeyErrorRunnable(this))
            }
        } else {
            // On failure the rejection is posted, and then handlePhaseResult is called directly on
            // the current thread.
            deviceImplementation.handler.post(VerifySecretKeyResultRunnable(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
