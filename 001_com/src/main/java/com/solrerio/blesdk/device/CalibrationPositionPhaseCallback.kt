package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Reports a phase outcome to progressTask through the device handler; success needs a Unit result.
 */
internal class CalibrationPositionPhaseCallback(private val progressTask: ProgressTask,
                                                private val device: DeviceImplementation,
                                                private val phase: Phase) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        when (executedPhase.result.resultCode) {
            Phase.Result.ResultCode.SUCCESS -> {
                // A success code with any other result type is reported as UNKNOWN_ERROR.
                when (val nativeValue = executedPhase.defaultResult) {
                    is Unit -> {
                        DeviceImplementation.getHandler(device).post { progressTask.onSuccess(nativeValue) }
                    }
                    else -> DeviceImplementation.getHandler(device).post { progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR)) }
                }
            }
            else -> {
                // isMaintainingConnection() is read when this block runs, not when the phase
                // ended.
                DeviceImplementation.getHandler(device).post {
                    progressTask.onError(
                        FeatureError.fromPhaseResult(
                            executedPhase.result,
                            mapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to device.isMaintainingConnection())
                        )
                    )
                }
                DeviceImplementation.handleResult(device, executedPhase.result)
            }
        }
    }
}
