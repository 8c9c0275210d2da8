/*
 * Completes a progress task from a finished phase, with the resolve or reject posted to the
 * device's handler. Success resolves with the default result only when it is a ByteArray. Failure
 * rejects with a FeatureError built from the phase result plus the HID-enabled state as
 * service-changed option, and the result is also handed to the device.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class StartAuthenticationPhaseCallback(
    private val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            // A successful phase whose result is not a ByteArray still rejects, with
            // UNKNOWN_ERROR.
            if (value is ByteArray) {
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
            // Not posted, so it runs before the rejection above reaches the task.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
