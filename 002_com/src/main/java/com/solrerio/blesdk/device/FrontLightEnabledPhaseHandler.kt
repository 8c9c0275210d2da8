/*
 * Turns an executed front-light phase into one of three tasks posted to the device handler, which
 * then resolve or reject the shared progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

class FrontLightEnabledPhaseHandler(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phaseInlined: Phase
) : Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value: Any? = executedPhase.defaultResult
            // Only a Unit result counts as success; a SUCCESS phase whose defaultResult is null
            // ends in UNKNOWN_ERROR.
            if (value is Unit) {
                deviceImplementation.handler.post(FrontLightEnabledSuccessTask(this, value))
            } else {
                deviceImplementation.handler.post(FrontLightEnabledUnknownErrorTask(this))
            }
        } else {
            // The rejection is only queued here, while handlePhaseResult runs directly within this
            // call.
            deviceImplementation.handler.post(FrontLightEnabledPhaseFailureTask(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
