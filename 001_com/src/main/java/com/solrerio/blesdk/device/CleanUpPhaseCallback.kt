/*
 * Settles a progress task when a phase finishes, resolving it only if the phase succeeded with a
 * Unit default result. Every settlement is posted to the device handler's thread, and a failed
 * phase is also passed to the device's own phase-result handling.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class CleanUpPhaseCallback constructor(private val progressTask: ProgressTask<Any?>,
                                       private val deviceImplementation: DeviceImplementation,
                                       private val phase: Phase) : (Phase) -> Unit, Lambda<Unit>(1) {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            executedPhase.defaultResult.run {
                // A phase can report success and still reject the task with UNKNOWN_ERROR if its
                // default result is anything other than Unit.
                if (this is Unit) {
                    deviceImplementation.handler.post { progressTask.resolve(this) }
                } else {
                    deviceImplementation.handler.post { progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR)) }
                }
            }
        } else {
            deviceImplementation.handler.post {
                // isHidEnabled is read when the posted block runs, not when the phase ended, and
                // its value becomes the HAS_SERVICE_CHANGED conversion option.
                progressTask.reject(FeatureError.Companion.create(executedPhase.phaseResult,
                        hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                deviceImplementation.isHidEnabled())))
            }
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
