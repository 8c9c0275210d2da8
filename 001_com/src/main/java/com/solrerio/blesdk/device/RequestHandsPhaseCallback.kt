/*
 * Turns an executed request-hands phase into exactly one runnable posted to the device handler,
 * which later resolves or rejects the shared progress task on that thread.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class RequestHandsPhaseCallback(
        val progressTask: ProgressTask<Any?>,
        val deviceImplementation: DeviceImplementation,
        val phase: Phase
) : Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.result.resultCode == Phase.Result.ResultCode.SUCCESS) {
            // Success yields a value only when defaultResult is Unit, which then resolves the task
            // with Unit; anything else, such as an Int or null, rejects it with UNKNOWN_ERROR.
            when (val value = executedPhase.defaultResult) {
                is Unit -> {
                    deviceImplementation.handler.post(RequestHandsValueRunnable(this, value))
                }
                else -> {
                    deviceImplementation.handler.post(RequestHandsUnknownErrorRunnable(this))
                }
            }
        } else {
            deviceImplementation.handler.post(RequestHandsFailureRunnable(this, executedPhase))
            // Only a failed phase is passed on to the device's result handling
            DeviceImplementation.handleResult(deviceImplementation, executedPhase.result)
        }
    }
}
