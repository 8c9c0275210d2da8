/*
 * Settles one progress task from a finished phase, resolving it with Unit only when the phase
 * succeeded and its default result is Unit.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/** Reports the outcome of the release-hands phase to its progress task on the device handler. */
internal class ReleaseHandsPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        // Any result code other than SUCCESS takes the failure branch, which both rejects the task
        // and reports the result to the device.
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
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
            // The HAS_SERVICE_CHANGED option gets whatever isHidEnabled returns when the handler
            // runs this block, so FeatureError.create converts the phase result with that later
            // value.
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
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
