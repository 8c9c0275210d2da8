package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * A [Function1] implementation that will be invoked when the phase is executed.
 * Posts a callback to the handler of the DeviceImplementation, depending on the result code of the phase
 * and the type of the data returned by the phase.
 */
internal class FetchDeviceInformationPhaseHandler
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
    // Each outcome is posted to the device handler instead of completing the progress task inline,
    // so resolve and reject always run on the handler's thread. The return value is always
    // Unit.
    override fun invoke(executedPhase: Phase): Unit {
        if (executedPhase.phaseResult.resultCode === Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.defaultResult
            // Only a DeviceInformation counts as success. Any other type, or null, is turned into
            // UNKNOWN_ERROR even though the phase reported SUCCESS.
            if (value is DeviceInformation) {
                device.handler.post(FetchDeviceInformationSuccessTask(this, value))
            } else {
                device.handler.post(FetchDeviceInformationUnknownErrorTask(this))
            }
        } else {
            device.handler.post(FetchDeviceInformationPhaseErrorTask(this, executedPhase))
            // Called on the current thread after the rejection is queued. It does not wait for
            // that task to reject the progress task.
            device.handlePhaseResult(executedPhase.phaseResult)
        }
        return Unit
    }

    /**
     * Called when the phase is completed successfully.
     */
    private class FetchDeviceInformationSuccessTask internal constructor(
        private val handler: FetchDeviceInformationPhaseHandler,
        private val value: Any?
    ) : Runnable {
        override fun run() {
            handler.progressTask.resolve(value)
        }

    }

    /**
     * Report an unknown error. This Runnable should be run if the value returned from calling
     * [Phase.execute] is not of type [DeviceInformation].
     */
    private class FetchDeviceInformationUnknownErrorTask internal constructor(private val handler: FetchDeviceInformationPhaseHandler) :
        Runnable {
        override fun run() {
            handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
        }

    }

    /**
     * Report an error on the handling [Phase]. This Runnable should be run if the resultCode of the
     * result from the [Phase] is not [Phase.Result.ResultCode.SUCCESS].
     */
    private class FetchDeviceInformationPhaseErrorTask internal constructor(
        private val handler: FetchDeviceInformationPhaseHandler,
        private val phase: Phase
    ) : Runnable {
        override fun run() {
            // The conversion option is built from isHidEnabled() at run time, not from the state
            // when the phase completed.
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
