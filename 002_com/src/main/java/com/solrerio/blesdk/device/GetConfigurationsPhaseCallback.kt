package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import java.util.HashMap

class GetConfigurationsPhaseCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.execute()
            // Only a java.util.HashMap or a subclass counts as success. Any other result,
            // including null, is reported as an unknown error.
            if (result is HashMap<*, *>) {
                DeviceImplementation.getHandler(deviceImplementation)
                    .post(GetConfigurationsSuccessTask(this, result))
            } else {
                DeviceImplementation.getHandler(deviceImplementation)
                    .post(GetConfigurationsUnknownErrorTask(this))
            }
        } else {
            DeviceImplementation.getHandler(deviceImplementation)
                .post(ConfigurationsFailureRunnable(this, executedPhase))
            // Called on this thread right after queuing the error report. The queued report runs
            // later on the device handler.
            DeviceImplementation.handlePhaseResult(deviceImplementation, executedPhase.result)
        }
    }
}
