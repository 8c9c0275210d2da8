/*
 * Completion callback for the stop-session phase that settles a ProgressTask by posting a Runnable
 * to the device's handler. A SUCCESS result whose defaultResult is Unit resolves the task. Every
 * other outcome rejects it.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class StopSessionPhaseHandler constructor(val progressTask: ProgressTask<Any?>, val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            (executedPhase.defaultResult as? Unit)?.let { value ->
                this.deviceImplementation.handler.post(StopCurrentWorkoutSessionSuccessRunnable(this, value))
            } ?: kotlin.run {
                // Reached when the phase succeeded but defaultResult is null or not Unit, so the
                // caller is still rejected with an unknown error.
                deviceImplementation.handler.post(StopSessionUnknownErrorTask(this))
            }
        } else {
            deviceImplementation.handler.post(
                StopSessionResultErrorTask(this, executedPhase)
            )
            // On failure the device also receives the phase result directly, in addition to the
            // queued rejection.
            this.deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
