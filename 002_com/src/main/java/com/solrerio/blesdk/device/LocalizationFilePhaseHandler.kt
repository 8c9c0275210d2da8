/*
 * Turns an executed localization-file phase into one of three tasks posted to the device handler,
 * which then resolve or reject the shared progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import kotlin.jvm.functions.Function1
import com.solrerio.blesdk.obfuscated.ProgressTask

class LocalizationFilePhaseHandler(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phaseInlined: Phase
) : Function1<Phase, Unit> {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value: Any? = executedPhase.defaultResult
            // Only a String result counts as success; a SUCCESS phase whose defaultResult is null
            // or not a String ends in UNKNOWN_ERROR.
            if (value is String) {
                deviceImplementation.handler.post(LocalizationFileSuccessTask(this, value))
            } else {
                deviceImplementation.handler.post(LocalizationFileUnknownErrorTask(this))
            }
        } else {
            // The rejection is only queued here, while handlePhaseResult runs directly within this
            // call.
            deviceImplementation.handler.post(LocalizationFilePhaseFailureTask(this, executedPhase))
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
