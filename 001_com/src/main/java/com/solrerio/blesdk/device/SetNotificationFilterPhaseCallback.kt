package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Reports a notification-filter phase to progressTask. Only a Unit default result counts as
 * success; anything else becomes UNKNOWN_ERROR.
 */
internal class SetNotificationFilterPhaseCallback(
    private val progressTask: ProgressTask,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult

            if (value is Unit) {
                deviceImplementation.getHandler().post { progressTask.onSuccess(value) }
            } else {
                deviceImplementation.getHandler().post {
                    progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                }
            }
        } else {
            // The map is built inside the posted block, so isMaintainingConnection is read when
            // the handler runs it, not when invoke was called.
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
            // Called only on failure, without waiting for the posted error.
            deviceImplementation.handleResult(executedPhase.result)
        }
    }
}
