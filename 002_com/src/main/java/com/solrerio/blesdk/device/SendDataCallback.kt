/*
 * Completes a ProgressTask when a Phase finishes. invoke inspects the phase result, then posts
 * exactly one nested Runnable to the device's handler: NotifySuccess resolves the task,
 * NotifyUnknownError and NotifyFailure reject it; each reaches the task through its callback
 * field.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class SendDataCallback(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phaseInlined:Phase
) : Lambda<Unit>(1), Function1<com.solrerio.blesdk.device.logic.phase.Phase, Unit> {

    /**
     * Only SUCCESS together with a Unit defaultResult resolves; SUCCESS with any other value, null
     * included, posts UNKNOWN_ERROR.
     */
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val innerResult = executedPhase.defaultResult
            if (innerResult is Unit) {
                device.handler.post(NotifySuccess(this, innerResult))
            } else {
                device.handler.post(NotifyUnknownError(this))
            }
        } else {
            device.handler.post(NotifyFailure(this, executedPhase))
            // Posting the rejection first does not make it run first: this call runs straight from
            // invoke, while the rejection waits on the handler.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
    }

    class NotifySuccess(
        val callback: SendDataCallback,
        val result: Unit
    ) : Runnable {

        override fun run() {
            callback.progressTask.resolve(result)
        }
    }

    class NotifyUnknownError(
        val callback: SendDataCallback
    ) : Runnable {

        override fun run() {
            callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
        }
    }

    class NotifyFailure(
        val callback: SendDataCallback,
        val phase: Phase
    ) : Runnable {

        /**
         * HAS_SERVICE_CHANGED takes the value of isHidEnabled at the moment this runs, which may
         * differ from its value when the phase failed.
         */
        override fun run() {
            callback.progressTask.reject(
                FeatureError.Companion.create(
                    phase.phaseResult,
                    hashMapOf(
                        FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                            callback.device.isHidEnabled()
                    )
                )
            )
        }
    }
}
