/*
 * Receives an executed read-RSSI phase and settles the progress task by posting exactly one
 * runnable to the device handler, so the resolve or reject happens on that handler's thread.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class ReadRssiPhaseCallback(
        val progressTask: ProgressTask<Any?>,
        val deviceImplementation: DeviceImplementation,
        val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // An Int default result such as -60 resolves the task with -60; null or any other type
            // rejects it with UNKNOWN_ERROR.
            when (val value = executedPhase.defaultResult) {
                is Int -> {
                    deviceImplementation.handler.post(ReadRssiValueRunnable(this, value))
                }
                else -> {
                    deviceImplementation.handler.post(ReadRssiUnknownErrorRunnable(this))
                }
            }
        } else {
            deviceImplementation.handler.post(ReadRssiFailureRunnable(this, executedPhase))
            // Only a failed phase is passed on to the device's result handling
            DeviceImplementation.handleResult(deviceImplementation, executedPhase.result)
        }
    }
}
