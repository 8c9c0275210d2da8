package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

/**
 * Unit is the only success value from execute(); any other value is posted as UNKNOWN_ERROR.
 */
internal class InternalConnectHidCallback(
    val progressTask: ProgressTask,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = executedPhase.execute()
            if (value is Unit) {
                deviceImplementation.getHandler().post(InternalConnectHidResultRunnable(this, value))
            } else {
                deviceImplementation.getHandler().post(InternalConnectHidUnknownErrorRunnable(this))
            }
        } else {
            // On failure, the progress task gets the error and the device also handles the phase
            // result.
            deviceImplementation.getHandler().post(InternalConnectHidErrorRunnable(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.result)
        }
    }
}
