package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/** Reports the outcome of the read-RSSI phase to its progress task on the device handler. */
internal class ReadRssiPhaseCallback(
    val progressTask: ProgressTask,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Only an Int from execute() completes the task, and it becomes the task's value. Any
            // other type fails with UNKNOWN_ERROR.
            when (val value = executedPhase.execute()) {
                is Int -> {
                    // Posted so the task's listeners run on the device handler's thread.
                    deviceImplementation.getHandler().post {
                        progressTask.complete(value)
                    }
                }
                else -> {
                    deviceImplementation.getHandler().post {
                        progressTask.fail(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
                    }
                }
            }
        } else {
            deviceImplementation.getHandler().post {
                progressTask.fail(
                    FeatureError.fromPhaseResult(
                        executedPhase.result,
                        hashMapOf(
                            FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to deviceImplementation.isHidEnabled()
                        )
                    )
                )
            }
            // Called directly, not posted, so it can run before the queued failure reaches the
            // task.
            deviceImplementation.updateState(executedPhase.result)
        }
    }
}
