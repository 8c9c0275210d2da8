/*
 * Completes a custom-command ProgressTask once the device logic hands back the Phase it has run,
 * acting as a Phase-to-Unit callback. On success the task is resolved with the phase's
 * defaultResult. On failure the task is rejected with a FeatureError, and then
 * DeviceImplementation reacts to the failed result. Every task completion is posted to
 * deviceImplementation.handler instead of being run on the calling thread.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class SendCustomCommandPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // A Unit defaultResult and any other returned value both resolve the task with that
            // value.
            when (val defaultResult = executedPhase.defaultResult) {
                is Unit -> {
                    deviceImplementation.handler.post {
                        progressTask.resolve(defaultResult)
                    }
                }

                else -> {
                    deviceImplementation.handler.post {
                        progressTask.resolve(defaultResult)
                    }
                }
            }
        } else {
            // The HAS_SERVICE_CHANGED conversion option is set from isHidEnabled(), so the same
            // failed phase result can become a different FeatureError depending on that flag.
            deviceImplementation.handler.post {
                progressTask.reject(
                    FeatureError.Companion.create(
                        executedPhase.phaseResult,
                        hashMapOf(
                            Pair(
                                FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED,
                                deviceImplementation.isHidEnabled()
                            )
                        )
                    )
                )
            }
            // Called directly rather than posted, so the device-level handling runs on the
            // callback's thread without waiting for the queued rejection.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
