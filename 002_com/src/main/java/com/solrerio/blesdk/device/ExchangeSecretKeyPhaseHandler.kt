package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class ExchangeSecretKeyPhaseHandler
/**
 * @param progressTask The promise that should be resolved to return the per-phase result.
 */
(
    /**
     * The [ProgressTask<Any?>] that will be completed based on the type of the data returned by
     * the phase and the result code of the phase.
     */
    private val progressTask: ProgressTask<Any?>,
    /**
     * The device that went under the process of phase execution.
     */
    private val device: DeviceImplementation,
    private val phase: Phase
) : Function1<Phase, Unit> {
    // Settles the progress task through Runnables posted to the device handler, so callers see the
    // result on that handler's thread. This method always returns Unit, whatever the
    // outcome.
    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode === Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // Success needs a SUCCESS result code and a ByteArray from execute(). A null value
            // fails the `is` check and goes to UNKNOWN_ERROR.
            if (value is ByteArray) {
                device.handler.post(ExchangeSecretKeySuccessTask(this, value))
            } else {
                device.handler.post(ExchangeSecretKeyUnknownErrorTask(this))
            }
        } else {
            device.handler.post(ExchangeSecretKeyPhaseErrorTask(this, executedPhase))
            // Runs synchronously here. The rejection posted just above is only queued, so the
            // device handling does not depend on it having run.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }

    /**
     * Called when the phase is completed successfully.
     */
    private class ExchangeSecretKeySuccessTask internal constructor(
        private val handler: ExchangeSecretKeyPhaseHandler,
        private val value: Any?
    ) : Runnable {
        override fun run() {
            handler.progressTask.resolve(value)
        }

    }

    /**
     * Report an unknown error. This Runnable should be run if the value returned from calling
     * [Phase.execute] is not of type [ByteArray].
     */
    private class ExchangeSecretKeyUnknownErrorTask internal constructor(private val handler: ExchangeSecretKeyPhaseHandler) :
        Runnable {
        override fun run() {
            handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
        }

    }

    /**
     * Report an error on the handling [Phase]. This Runnable should be run if the resultCode of the
     * result from the [Phase] is not [Phase.Result.ResultCode.SUCCESS].
     */
    private class ExchangeSecretKeyPhaseErrorTask internal constructor(
        private val handler: ExchangeSecretKeyPhaseHandler,
        private val phase: Phase
    ) : Runnable {
        override fun run() {
            // isHidEnabled() is evaluated when the task runs on the handler, so it reflects the
            // HID state at that moment.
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
