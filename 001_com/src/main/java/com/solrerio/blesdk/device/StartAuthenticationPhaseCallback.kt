package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Reports an authentication-start phase. Success delivers the ByteArray default result to
 * progressTask.
 */
internal class StartAuthenticationPhaseCallback(
    private val progressTask: ProgressTask,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            // Any other result type, including null, is reported as UNKNOWN_ERROR even though the
            // phase succeeded.
            if (value is ByteArray) {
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
            // Failure only. It runs on the calling thread right away, independent of when the
            // handler delivers onError.
            deviceImplementation.handleResult(executedPhase.result)
        }
    }
}
