package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class HardwareLogPhaseCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        // Only SUCCESS counts. Every other result code is reported through fromPhaseResult.
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.execute()
            if (result is Array<ByteArray>) {
                DeviceImplementation.getHandler(deviceImplementation)
                    .post(HardwareLogResultRunnable(this, result))
            } else {
                DeviceImplementation.getHandler(deviceImplementation).post(HardwareLogUnknownErrorRunnable(this))
            }
        } else {
            DeviceImplementation.getHandler(deviceImplementation).post(HardwareLogFailureRunnable(this, executedPhase))
            // Runs after queuing the error, and may run before the queued report is delivered.
            DeviceImplementation.handlePhaseResult(deviceImplementation, executedPhase.result)
        }
    }
}
