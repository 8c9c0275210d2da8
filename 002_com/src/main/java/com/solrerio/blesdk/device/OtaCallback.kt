package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class OtaCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Unlike the Unit-valued callbacks, success here requires a String from execute();
            // other types become UNKNOWN_ERROR.
            val value = executedPhase.execute()
            if (value is String) {
                deviceImplementation.getHandler().post(OtaResultRunnable(this, value))
            } else {
                deviceImplementation.getHandler().post(OtaUnknownErrorRunnable(this))
            }
        } else {
            // A failed phase is reported to the progress task and also passed to
            // handlePhaseResult.
            deviceImplementation.getHandler().post(OtaErrorRunnable(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.result)
        }
    }
}
