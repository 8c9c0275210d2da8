/*
 * Reports the outcome of a set-background-image Phase to a Unit ProgressTask through onSuccess and
 * onError. The task succeeds only when the phase result code is SUCCESS and defaultResult is Unit.
 * Any other successful value fails with UNKNOWN_ERROR. A failed phase fails with a FeatureError
 * built from the phase result, using HAS_SERVICE_CHANGED taken from isMaintainingConnection. That
 * result is then passed to the static DeviceImplementation.handleResult. Task callbacks are queued
 * on deviceImplementation.handler.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ConversionOptionMap
import com.solrerio.blesdk.obfuscated.ConversionOptionsMapper
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class SetBackgroundImagePhaseCallback(
    private val progressTask: ProgressTask<Unit>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            when (val defaultResult = executedPhase.defaultResult) {
                is Unit -> {
                    deviceImplementation.handler.post {
                        progressTask.onSuccess(defaultResult)
                    }
                }

                else -> {
                    // A successful phase carrying a non-Unit value, such as null, still fails the
                    // task here.
                    deviceImplementation.handler.post {
                        progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                    }
                }
            }
        } else {
            // The conversion uses isMaintainingConnection as read at this moment on the calling
            // thread, not when the posted block later runs.
            deviceImplementation.handler.post {
                progressTask.onError(
                    FeatureError.fromPhaseResult(
                        executedPhase.result,
                        ConversionOptionsMapper.map(
                            ConversionOptionMap.create(
                                FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED,
                                deviceImplementation.isMaintainingConnection
                            )
                        )
                    )
                )
            }
            // Device-level handling of the failure happens immediately on the callback's thread,
            // while onError waits in the handler queue.
            DeviceImplementation.handleResult(deviceImplementation, executedPhase.result)
        }
    }
}
