/*
 * Turns a finished phase into the settlement of a progress task. A successful phase whose default
 * result is a WorkoutSession resolves the task with it. Any other success is rejected with
 * UNKNOWN_ERROR, and a failed phase is rejected with an error derived from its phase result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

import kotlin.jvm.internal.Lambda

// Reports the outcome of an executed phase to the progress task on the device handler.
class GetCurrentWorkoutSessionValidateAndRunPhase(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(1), Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // A null default result fails this check and is rejected.
            if (result is WorkoutSession) {
                device.handler.post(Runnable {
                    progressTask.resolve(result)
                })
            } else {
                device.handler.post(Runnable {
                    progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                })
            }
        } else {
            device.handler.post(Runnable {
                // isHidEnabled is read when the posted runnable runs, not when the phase finished.
                progressTask.reject(FeatureError.Companion.create(executedPhase.phaseResult, hashMapOf(Pair(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED, device.isHidEnabled()))))
            })
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }
}
