/*
 * Turns a finished phase into the outcome of a progress task. Success with a Unit default result
 * resolves the task, and every other outcome rejects it. Both paths are queued on the device
 * handler, and a failed phase also reaches the device's phase-result handling.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class ConfigureMicroAppPhaseCallback constructor(private val progressTask: ProgressTask<Any?>,
                                                 private val deviceImplementation: DeviceImplementation,
                                                 private val phase: Phase) : (Phase) -> Unit, Lambda<Unit>(1) {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            executedPhase.defaultResult.run {
                // Only Unit counts as a valid success result here. Any other value, including
                // null, leads to UNKNOWN_ERROR.
                if (this is Unit) {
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
            // This runs at once on the calling thread, while the rejection above is only queued.
            // The device's handling therefore starts before the posted rejection runs.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
