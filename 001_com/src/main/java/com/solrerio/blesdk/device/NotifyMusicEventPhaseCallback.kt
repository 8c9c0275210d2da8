/*
 * Delivers the outcome of a music-event notification phase to its progress task, posting each
 * outcome to the device handler. Success with a Unit default result resolves the task, and success
 * with any other result reports an unknown error. Failure rejects the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class NotifyMusicEventPhaseCallback(val progressTask: ProgressTask<Any?>,
                                             val implementation: DeviceImplementation) : Function1<Phase, Unit> {
    override fun invoke(phase: Phase) {
        if (phase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = phase.defaultResult
            if (value is Unit) {
                implementation.handler.post(NotifyMusicEventValueRunnable(this, value))
            } else {
                implementation.handler.post(NotifyMusicEventUnknownErrorRunnable(this))
            }
        } else {
            implementation.handler.post(NotifyMusicEventPhaseErrorRunnable(this, phase))
            // The device's own handling of the failed result runs synchronously here, ahead of the
            // queued rejection.
            implementation.handlePhaseResult(phase.phaseResult)
        }
    }

}
