/*
 * Settles a ProgressTask after a configuration-setting phase runs. A successful phase must yield a
 * DeviceConfigKey array, which becomes the task's value, and any other success value becomes
 * UNKNOWN_ERROR. A failed phase becomes a FeatureError and is also passed to
 * device.handlePhaseResult. Results are delivered by Runnables posted to device.handler.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

class SetConfigurationsPhaseCallback(private val progressTask: ProgressTask<Any?>,
                                     private val device: DeviceImplementation,
                                     private val phase: Phase) : Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // isArrayOf checks the array's runtime element type, not its contents. An empty
            // Array<DeviceConfigKey> resolves, while an Array<Any> holding only DeviceConfigKey
            // values is rejected, and null fails the Array test.
            if (result is Array<*> && result.isArrayOf<DeviceConfigKey>()) {
                device.handler.post(SuccessRunnable(this, result))
            } else {
                device.handler.post(UnknownErrorRunnable(this))
            }
        } else {
            device.handler.post(PhaseErrorRunnable(this, executedPhase))
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }

    private class SuccessRunnable(private val callback: SetConfigurationsPhaseCallback,
                                  private val result: Any) : Runnable {
        override fun run() {
            // The array is handed to resolve as it is, typed as Any.
            callback.progressTask.resolve(result)
        }
    }

    private class UnknownErrorRunnable(private val callback: SetConfigurationsPhaseCallback) : Runnable {
        override fun run() { callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR)) }
    }

    private class PhaseErrorRunnable(private val callback: SetConfigurationsPhaseCallback,
                                     private val phase: Phase) : Runnable {
        override fun run() {
            callback.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to callback.device.isHidEnabled()
            )))
        }
    }
}
