package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

import kotlin.jvm.internal.Lambda

// Reports the outcome of an executed phase to the progress task on the device handler.
class InternalConnectHidValidateAndRunPhase(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(1), Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // Success is reported only when the default result is the Unit object. Any other
            // value, null included, becomes UNKNOWN_ERROR.
            if (result is Unit) {
                device.handler.post(Runnable {
                    progressTask.resolve(result)
                })
            } else {
                device.handler.post(Runnable {
                    progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                })
            }
        } else {
            device.handler.post(Runnable {
                // HAS_SERVICE_CHANGED is set from isMaintainingConnection() so the converted error
                // reflects the connection state.
                progressTask.reject(FeatureError.Companion.create(executedPhase.phaseResult, hashMapOf(Pair(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED, device.isHidEnabled()))))
            })
            // handleResult runs now, while onError is only queued on the handler.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }
}
