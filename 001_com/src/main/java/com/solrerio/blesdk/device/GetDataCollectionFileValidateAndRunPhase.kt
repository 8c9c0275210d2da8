/*
 * Settles a progress task from a finished phase. A success whose default result is an array with a
 * runtime element type of ByteArray resolves the task with that array. Other successes are
 * rejected with UNKNOWN_ERROR. Failures are rejected with an error built from the phase result and
 * are also passed to the device's own result handling.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

import kotlin.jvm.internal.Lambda

// Reports the outcome of an executed phase to the progress task on the device handler.
class GetDataCollectionFileValidateAndRunPhase(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(1), Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // isArrayOf checks the array's declared component type, so an Array<Any?> that holds
            // only byte arrays is still rejected.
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
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }
}
