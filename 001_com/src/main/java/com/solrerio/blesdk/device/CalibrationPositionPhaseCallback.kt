/*
 * Turns the result of an executed Phase into the outcome of a ProgressTask, posting the resolve or
 * reject through device.handler. SUCCESS resolves with Unit only when defaultResult is Unit. A
 * non-SUCCESS code rejects with a FeatureError and is then reported to the device.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class CalibrationPositionPhaseCallback(private val progressTask: ProgressTask<Any?>,
                                                private val device: DeviceImplementation,
                                                private val phase: Phase) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        when (executedPhase.phaseResult.resultCode) {
            Phase.Result.ResultCode.SUCCESS -> {
                // Example: a SUCCESS with a null defaultResult takes the else branch and rejects
                // with UNKNOWN_ERROR.
                when (val nativeValue = executedPhase.defaultResult) {
                    is Unit -> {
                        device.handler.post { progressTask.resolve(nativeValue) }
                    }
                    else -> device.handler.post { progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR)) }
                }
            }
            else -> {
                device.handler.post {
                    // The option map carries device.isHidEnabled() under HAS_SERVICE_CHANGED and
                    // is built inside the posted block, so the HID state is read when the block
                    // runs.
                    progressTask.reject(
                        FeatureError.Companion.create(
                            executedPhase.phaseResult,
                            hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to device.isHidEnabled())
                        )
                    )
                }
                device.handlePhaseResult(executedPhase.phaseResult)
            }
        }
    }
}
