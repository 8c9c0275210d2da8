package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Reports the outcome of the secret key verification phase to the progress task.
 */
class VerifySecretKeyPhaseCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    /**
     * The progress task is only completed or failed inside runnables posted to the device handler,
     * never directly in this method.
     */
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.execute()
            // Any result that is not a Boolean, including null, fails the task with UNKNOWN_ERROR.
            if (result is Boolean) {
                DeviceImplementation.getHandler(deviceImplementation).post(ProgressValueRunnable(this, result))
            } else {
                DeviceImplementation.getHandler(deviceImplementation).post(UnknownErrorRunnable(this))
            }
        } else {
            DeviceImplementation.getHandler(deviceImplementation).post(PhaseErrorRunnable(this, executedPhase))
            // This call runs right away, while the failure above is only queued on the handler.
            DeviceImplementation.handlePhaseResult(deviceImplementation, executedPhase.result)
        }
    }


}
