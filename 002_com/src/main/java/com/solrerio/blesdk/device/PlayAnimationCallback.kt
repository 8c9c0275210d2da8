package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class PlayAnimationCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Unit is the only success value from execute(); any other value is posted as
            // UNKNOWN_ERROR.
            val value = executedPhase.execute()
            if (value is Unit) {
                deviceImplementation.getHandler().post(PlayAnimationResultRunnable(this, value))
            } else {
                deviceImplementation.getHandler().post(PlayAnimationUnknownErrorRunnable(this))
            }
        } else {
            // A failed phase is reported to the progress task and also passed to
            // handlePhaseResult.
            deviceImplementation.getHandler().post(PlayAnimationErrorRunnable(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.result)
        }
    }
}
