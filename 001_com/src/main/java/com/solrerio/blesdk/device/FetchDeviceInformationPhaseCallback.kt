/*
 * Resolves a progress task with the DeviceInformation a successful phase produced, and rejects it
 * in every other case. Results reach the task only through the device handler. On failure, the
 * device's phase-result handling also runs, directly on the current thread.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class FetchDeviceInformationPhaseCallback constructor(private val progressTask: ProgressTask<Any?>,
                                                      private val deviceImplementation: DeviceImplementation,
                                                      private val phase: Phase) : (Phase) -> Unit, Lambda<Unit>(1) {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            executedPhase.defaultResult.run {
                // A successful phase without a DeviceInformation default result is still treated
                // as an error.
                if (this is DeviceInformation) {
                    deviceImplementation.handler.post { progressTask.resolve(this) }
                } else {
                    deviceImplementation.handler.post { progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR)) }
                }
            }
        } else {
            deviceImplementation.handler.post {
                progressTask.reject(FeatureError.Companion.create(executedPhase.phaseResult,
                        hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                deviceImplementation.isHidEnabled())))
            }
            // This is called synchronously, so it runs before the rejection queued above is
            // delivered.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
