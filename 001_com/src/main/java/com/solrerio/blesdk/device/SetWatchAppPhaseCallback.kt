/*
 * Maps a finished phase onto a progress task, posting the resolve or reject to the device's
 * handler. A successful phase resolves only with a Unit default result, and any other result is
 * rejected as UNKNOWN_ERROR. A failed phase is rejected with a FeatureError derived from its phase
 * result and then passed to the device's own phase-result handling.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class SetWatchAppPhaseCallback(
    private val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            if (value is Unit) {
                deviceImplementation.handler.post { progressTask.resolve(value) }
            } else {
                deviceImplementation.handler.post {
                    progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                }
            }
        } else {
            // isHidEnabled is read when this posted block runs on the handler, not at the moment
            // the phase failed.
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
            // Invoked immediately on the calling thread, before the queued rejection is delivered.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
