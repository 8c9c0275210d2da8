package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class ConfigureMicroAppPhaseHandler(
    private val progressTask: ProgressTask<Any?>,
    private val device: DeviceImplementation,
    private val phase: Phase
) : Function1<Phase, Unit> {
    /**
     * Completion is always posted to the device handler rather than done inline, so the progress
     * task is settled on the handler's thread.
     */
    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode === Phase.Result.ResultCode.SUCCESS) {
            // Only a SUCCESS result is executed for its value. Any value other than a Unit,
            // including null, is reported as UNKNOWN_ERROR.
            val value: Any? = executedPhase.defaultResult
            if (value is Unit) {
                device.handler.post(ConfigureMicroAppSuccessTask(this, value))
            } else {
                device.handler.post(ConfigureMicroAppUnknownErrorTask(this))
            }
        } else {
            device.handler.post(ConfigureMicroAppPhaseErrorTask(this, executedPhase))
            // Device-side handling of the failed result happens on the current thread. It is not
            // ordered after the queued rejection.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }

    /**
     * Called when the phase is completed successfully.
     */
    private class ConfigureMicroAppSuccessTask internal constructor(
        private val handler: ConfigureMicroAppPhaseHandler,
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
    private class ConfigureMicroAppUnknownErrorTask internal constructor(private val handler: ConfigureMicroAppPhaseHandler) :
        Runnable {
        override fun run() {
            handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
        }

    }

    /**
     * Report an error on the handling [Phase]. This Runnable should be run if the resultCode of the
     * result from the [Phase] is not [Phase.Result.ResultCode.SUCCESS].
     */
    private class ConfigureMicroAppPhaseErrorTask internal constructor(
        private val handler: ConfigureMicroAppPhaseHandler,
        private val phase: Phase
    ) : Runnable {
        override fun run() {
            // The HAS_SERVICE_CHANGED flag takes the device's HID state at the time this task
            // runs.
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
