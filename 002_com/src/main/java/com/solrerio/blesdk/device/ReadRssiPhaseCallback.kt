/*
 * Delivers the Int produced by a finished phase to one progress task, posting every resolve or
 * reject to the device handler. A failed phase is rejected with an error derived from its result
 * and is then passed to handlePhaseResult.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/** Reports the outcome of the read-RSSI phase to its progress task on the device handler. */
internal class ReadRssiPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Binding the result to a val lets the smart-cast Int be captured by the posted block;
            // a default result of 42 resolves the task with 42, while null or a Long rejects with
            // UNKNOWN_ERROR.
            when (val value = executedPhase.defaultResult) {
                is Int -> {
                    deviceImplementation.handler.post {
                        progressTask.resolve(value)
                    }
                }
                else -> {
                    deviceImplementation.handler.post {
                        progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                    }
                }
            }
        } else {
            // isHidEnabled is read inside the posted block, so its value is taken when the handler
            // runs it, not when invoke is called.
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
