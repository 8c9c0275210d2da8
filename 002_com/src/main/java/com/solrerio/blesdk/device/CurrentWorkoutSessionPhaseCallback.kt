/*
 * Settles a workout session progress task from an executed phase by posting one runnable to the
 * device's handler. The runnable resolves the task with the session, rejects it with
 * UNKNOWN_ERROR, or rejects it with the phase's failure.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class CurrentWorkoutSessionPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // A successful phase whose default result is null or not a WorkoutSession is treated
            // as an unknown error.
            if (result is WorkoutSession) {
                deviceImplementation.handler
                    .post(CurrentWorkoutSessionResultRunnable(this, result))
            } else {
                deviceImplementation.handler
                    .post(CurrentWorkoutSessionUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler
                .post(CurrentWorkoutSessionFailureRunnable(this, executedPhase))
            // Only failures are also reported to the device, right after the rejection is posted.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
