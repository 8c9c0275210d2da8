/*
 * Maps a finished phase onto one progress task and posts the outcome to the device handler: Unit
 * on success resolves, any other success value rejects with UNKNOWN_ERROR, and a failure rejects
 * with a FeatureError converted from the phase result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/** Reports the outcome of the request-hands phase to its progress task on the device handler. */
internal class RequestHandsPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // A null default result does not match is Unit and falls to the rejection below.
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
            // Called after the rejection is only queued, so it runs without waiting for that
            // rejection to be delivered.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
