/*
 * Turns a finished phase into the outcome of a progress task, with each resolve or reject posted
 * to the device's handler rather than run on the calling thread. A successful phase resolves the
 * task only when its default result is a String. A failed phase rejects it with a FeatureError
 * built from the phase result, with the HID-enabled state passed as the service-changed option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class SetLocalizationFilePhaseCallback(
    private val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            if (value is String) {
                deviceImplementation.handler.post { progressTask.resolve(value) }
            } else {
                deviceImplementation.handler.post {
                    progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                }
            }
        } else {
            deviceImplementation.handler.post {
                progressTask.reject(
                    FeatureError.Companion.create(
                        executedPhase.phaseResult,
                        hashMapOf(
                            FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                deviceImplementation.isHidEnabled()
                        )
                    )
                )
            }
            // Called directly instead of posted, so it can run before the rejection queued just
            // above.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
