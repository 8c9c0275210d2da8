package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ConversionOptionMap
import com.solrerio.blesdk.obfuscated.ConversionOptionsMapper
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.Unit2

import kotlin.jvm.internal.Lambda

// Reports the outcome of an executed phase to the progress task on the device handler.
class GetDataCollectionFileValidateAndRunPhase(
    val progressTask: ProgressTask,
    val device: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit2>(1), Function1<Phase, Unit2> {

    override fun invoke(executedPhase: Phase): Unit2 {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // isArrayOf checks the runtime element type, so only an Array of ByteArray passes. A
            // null result or any other array becomes UNKNOWN_ERROR.
            if (result is Array<*> && result.isArrayOf<ByteArray>()) {
                device.handler.post(Runnable {
                    progressTask.onSuccess(result)
                })
            } else {
                device.handler.post(Runnable {
                    progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                })
            }
        } else {
            device.handler.post(Runnable {
                // The error conversion receives HAS_SERVICE_CHANGED set from
                // isMaintainingConnection().
                progressTask.onError(FeatureError.fromPhaseResult(executedPhase.result, ConversionOptionsMapper.of(ConversionOptionMap.entry(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED, device.isMaintainingConnection()))))
            })
            // This runs on the current thread, while onError above is only posted.
            device.handleResult(executedPhase.result)
        }
        return Unit2
    }
}
