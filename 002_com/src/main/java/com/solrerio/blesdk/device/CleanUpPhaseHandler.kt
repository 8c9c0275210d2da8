package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class CleanUpPhaseHandler(
    private val progressTask: ProgressTask<Any?>,
    private val device: DeviceImplementation,
    private val phase: Phase
) : Function1<Phase, Unit> {
    /**
     * Runs once the phase has finished. The progress task is never completed directly here: each
     * outcome is posted as a Runnable to the device handler, so resolve and reject run on that
     * handler's thread.
     */
    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode === Phase.Result.ResultCode.SUCCESS) {
            // execute() is reached only on SUCCESS. A value that is null or not Unit fails the
            // type check and becomes UNKNOWN_ERROR.
            val value = executedPhase.defaultResult
            if (value is Unit) {
                device.handler.post(CleanUpSuccessTask(this, value))
            } else {
                device.handler.post(CleanUpUnknownErrorTask(this))
            }
        } else {
            device.handler.post(CleanUpPhaseErrorTask(this, executedPhase))
            // This runs on the calling thread straight after the rejection is queued. It does not
            // wait for the posted task to run.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }

    /**
     * Call the callback when the phase is completed successfully.
     */
    private class CleanUpSuccessTask internal constructor(
        private val handler: CleanUpPhaseHandler,
        private val value: Any?
    ) : Runnable {
        override fun run() {
            handler.progressTask.resolve(value)
        }

    }

    /**
     * Report an unknown error. This Runnable should be run if the value returned from calling
     * [Phase.execute] is not of type [Unit].
     */
    private class CleanUpUnknownErrorTask internal constructor(private val handler: CleanUpPhaseHandler) : Runnable {
        override fun run() {
            handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
        }

    }

    /**
     * Report an error on the handling [Phase]. This Runnable should be run if the resultCode of the
     * result from the [Phase] is not [Phase.Result.ResultCode.SUCCESS].
     */
    private class CleanUpPhaseErrorTask internal constructor(
        private val handler: CleanUpPhaseHandler,
        private val phase: Phase
    ) : Runnable {
        override fun run() {
            // isHidEnabled() is read when this task runs, not when the phase finished.
            val featureError = FeatureError.Companion.create(
                phase.phaseResult,
                hashMapOf(
                    Pair(
                        FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED,
                        handler.device.isHidEnabled()
                    )
                )
            )
            handler.progressTask.reject(featureError)
        }

    }
}
