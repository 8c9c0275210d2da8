package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Reports a localization-file phase to progressTask. Every outcome is posted to the device handler
 * rather than delivered on the calling thread.
 */
internal class SetLocalizationFilePhaseCallback(
    private val progressTask: ProgressTask,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            // A phase that reports SUCCESS but whose result is not a String (null included) is
            // still reported as UNKNOWN_ERROR.
            if (value is String) {
                deviceImplementation.getHandler().post { progressTask.onSuccess(value) }
            } else {
                deviceImplementation.getHandler().post {
                    progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                }
            }
        } else {
            deviceImplementation.getHandler().post {
                progressTask.onError(
                    FeatureError.fromPhaseResult(
                        executedPhase.result,
                        mapOf(
                            FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                deviceImplementation.isMaintainingConnection
                        )
                    )
                )
            }
            // Runs at once in this call, so it is not ordered after the posted onError. A
            // successful phase never reaches it.
            deviceImplementation.handleResult(executedPhase.result)
        }
    }
}
