/*
 * Turns the outcome of an executed Phase into the settlement of a ProgressTask. invoke inspects
 * the phase result, picks one of three Runnables and posts it to device.handler. The task is
 * therefore resolved or rejected only when that handler runs the Runnable, not inside invoke.
 * Failures are also passed to device.handlePhaseResult.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

class SetAlarmsPhaseCallback(
        val progressTask: ProgressTask<Any?>,
        val device: DeviceImplementation,
        private val phase: Phase) : Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // A phase that reports success is executed once more. Only a Unit return counts as
            // success, and any other value is reported as UNKNOWN_ERROR.
            val result = executedPhase.defaultResult
            if (result is Unit) {
                device.handler.post(SuccessRunnable(this, result))
            } else {
                device.handler.post(UnknownErrorRunnable(this))
            }
        } else {
            // The rejection is only queued here, so handlePhaseResult runs on the calling thread
            // without waiting for it.
            device.handler.post(PhaseErrorRunnable(this, executedPhase))
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }

    /**
     * Holds the Unit result checked in invoke until the handler resolves the task with it.
     */
    private class SuccessRunnable(
            private val callback: SetAlarmsPhaseCallback,
            private val result: Any) : Runnable {

        override fun run() {
            callback.progressTask.resolve(result)
        }
    }

    private class UnknownErrorRunnable(
            private val callback: SetAlarmsPhaseCallback) : Runnable {

        override fun run() {
            callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
        }
    }

    private class PhaseErrorRunnable(
            private val callback: SetAlarmsPhaseCallback,
            private val phase: Phase) : Runnable {

        /**
         * isHidEnabled is read when this runs, not when invoke posted it, and it feeds the
         * HAS_SERVICE_CHANGED conversion option.
         */
        override fun run() {
            callback.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to callback.device.isHidEnabled()
            )))
        }
    }
}
