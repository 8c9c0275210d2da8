/*
 * Reports a finished phase to one progress task through the device handler, resolving with Unit on
 * a successful Unit result and rejecting otherwise. On failure the phase result is both converted
 * into the rejection error and passed to handlePhaseResult.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/** Reports the outcome of the send-app-notification phase to its progress task on the device handler. */
internal class SendAppNotificationPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Success alone is not enough: a default result of null or any non-Unit value rejects
            // with UNKNOWN_ERROR.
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
            // This call sits outside the posted block, so it runs on the thread that invoked the
            // callback.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
