/*
 * Handles the done event of a phase and settles progressTask on implementation.handler. A
 * successful HashMap result resolves it, any other successful result rejects it as UNKNOWN_ERROR,
 * and a failed phase rejects it with an error converted from the phase result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

import java.util.HashMap

// .getConfigurations()
internal class GetConfigurationsInlinePhaseCallback(
    private val progressTask: ProgressTask<Any>,
    private val implementation: DeviceImplementation,
    private val phase: Phase
) : Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // Only a HashMap counts, so a successful phase with a null or other-typed result falls
            // to UNKNOWN_ERROR.
            if (value is HashMap<*, *>) {
                implementation.handler.post { progressTask.resolve(value) }
            } else {
                implementation.handler.post {
                    progressTask.reject(
                        FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
                    )
                }
            }
        } else {
            implementation.handler.post {
                progressTask.reject(
                    FeatureError.Companion.create(
                        executedPhase.phaseResult,
                        hashMapOf(
                            Pair(
                                FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED,
                                implementation.isHidEnabled()
                            )
                        )
                    )
                )
            }

            // handlePhaseResult runs on the callback's own thread, while the rejection is only
            // queued on handler.
            val phaseResult = executedPhase.phaseResult
            implementation.handlePhaseResult(phaseResult)
        }
    }
}
