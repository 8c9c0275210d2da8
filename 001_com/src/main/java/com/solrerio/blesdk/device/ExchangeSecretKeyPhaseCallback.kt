/*
 * Settles a progress task from a finished phase. The task resolves with the ByteArray a successful
 * phase left as its default result, and it is rejected otherwise. All settlement is posted to the
 * device handler, and failed phases are also handed to the device's phase-result handling.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class ExchangeSecretKeyPhaseCallback constructor(private val progressTask: ProgressTask<Any?>,
                                                 private val deviceImplementation: DeviceImplementation,
                                                 private val phase: Phase) : (Phase) -> Unit, Lambda<Unit>(1) {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            executedPhase.defaultResult.run {
                // The smart cast means the posted block resolves with the same array object the
                // phase produced. A non-array result, such as null, rejects with UNKNOWN_ERROR.
                if (this is ByteArray) {
                    deviceImplementation.handler.post { progressTask.resolve(this) }
                } else {
                    deviceImplementation.handler.post { progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR)) }
                }
            }
        } else {
            deviceImplementation.handler.post {
                // The failed phase result is converted into a FeatureError, using HID state read
                // at the time the posted block runs.
                progressTask.reject(FeatureError.Companion.create(executedPhase.phaseResult,
                        hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                deviceImplementation.isHidEnabled())))
            }
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
