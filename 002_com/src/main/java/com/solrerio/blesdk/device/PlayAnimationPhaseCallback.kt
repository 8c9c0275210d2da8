/*
 * Converts a finished phase into the outcome of one progress task: success with a Unit default
 * result resolves it, success with anything else rejects it with UNKNOWN_ERROR, and a failed phase
 * rejects it with an error built from the phase result. Each resolve or reject is posted to the
 * device handler rather than run during invoke.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/** Reports the outcome of the play-animation phase to its progress task on the device handler. */
internal class PlayAnimationPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // A null or non-Unit default result counts as a failure even though the phase itself
            // succeeded.
            when (executedPhase.defaultResult) {
                is Unit -> {
                    deviceImplementation.handler.post {
                        progressTask.resolve(Unit)
                    }
                }
                else -> {
                    deviceImplementation.handler.post {
                        progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                    }
                }
            }
        } else {
            deviceImplementation.handler.post {
                progressTask.reject(
                    FeatureError.Companion.create(
                        executedPhase.phaseResult,
                        hashMapOf(
                            FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to deviceImplementation.isHidEnabled()
                        )
                    )
                )
            }
            // Runs at once on the calling thread, so it does not wait for the posted rejection to
            // be delivered.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
