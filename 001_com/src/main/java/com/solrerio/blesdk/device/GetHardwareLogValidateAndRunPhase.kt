/*
 * Maps a finished phase onto its progress task. Only a SUCCESS whose default result is an array of
 * ByteArray resolves the task. A SUCCESS carrying anything else is rejected as UNKNOWN_ERROR, and
 * any other result code is rejected through FeatureError.create.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

import kotlin.jvm.internal.Lambda

// Reports the outcome of an executed phase to the progress task on the device handler.
class GetHardwareLogValidateAndRunPhase(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(1), Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // A null result, or an array of any other declared element type, falls to the
            // UNKNOWN_ERROR branch.
            if (result is Array<*> && result.isArrayOf<ByteArray>()) {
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
                progressTask.reject(FeatureError.Companion.create(executedPhase.phaseResult, hashMapOf(Pair(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED, device.isHidEnabled()))))
            })
            // This call runs directly on the invoking thread, unlike the posted rejection, for
            // every result code other than SUCCESS.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }
}
