package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class DataCollectionFilePhaseCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.execute()
            // Success requires an array of byte arrays. An empty array still counts as success.
            if (result is Array<ByteArray>) {
                DeviceImplementation.getHandler(deviceImplementation)
                    .post(DataCollectionFileResultRunnable(this, result))
            } else {
                DeviceImplementation.getHandler(deviceImplementation)
                    .post(DataCollectionFileUnknownErrorRunnable(this))
            }
        } else {
            DeviceImplementation.getHandler(deviceImplementation)
                .post(DataCollectionFileFailureRunnable(this, executedPhase))
            // Only failures go through handlePhaseResult. The success paths above skip it.
            DeviceImplementation.handlePhaseResult(deviceImplementation, executedPhase.result)
        }
    }
}
