/*
 * Settles a progress task from a finished phase, posting every resolve or reject to the device's
 * handler. Success resolves with the default result only when that result is Unit. Failure rejects
 * with a FeatureError made from the phase result, using the device's HID-enabled state as the
 * service-changed conversion option, and also forwards that result to the device.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class SetNotificationFilterPhaseCallback(
    private val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            // Any other value, even after a successful phase, becomes an UNKNOWN_ERROR rejection
            // instead of a resolve.
            if (value is Unit) {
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
            // Runs synchronously, ahead of the posted rejection's execution.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
