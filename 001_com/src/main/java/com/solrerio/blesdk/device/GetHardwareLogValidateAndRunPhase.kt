package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ConversionOptionMap
import com.solrerio.blesdk.obfuscated.ConversionOptionsMapper
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.Unit2

import kotlin.jvm.internal.Lambda

// Reports the outcome of an executed phase to the progress task on the device handler.
class GetHardwareLogValidateAndRunPhase(
    val progressTask: ProgressTask,
    val device: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit2>(1), Function1<Phase, Unit2> {

    override fun invoke(executedPhase: Phase): Unit2 {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // A success counts only if the result is an Array whose runtime element type is
            // ByteArray. Null or any other value reports UNKNOWN_ERROR.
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
                progressTask.onError(FeatureError.fromPhaseResult(executedPhase.result, ConversionOptionsMapper.of(ConversionOptionMap.entry(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED, device.isMaintainingConnection()))))
            })
            // The failing result also goes to the device, synchronously, besides the posted
            // onError.
            device.handleResult(executedPhase.result)
        }
        return Unit2
    }
}
