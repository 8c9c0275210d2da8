/*
 * Settles a configurations progress task from an executed phase by posting one task to the
 * device's handler. A HashMap result goes to the success task, any other result to an
 * unknown-error task, and a failed phase to ConfigurationsFailureRunnable.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import java.util.HashMap

class GetConfigurationsPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // The check is against java.util.HashMap, so a subclass such as LinkedHashMap passes,
            // while a TreeMap or null does not. Key and value types are never checked.
            if (result is HashMap<*, *>) {
                deviceImplementation.handler
                    .post(GetConfigurationsSuccessTask(this, result))
            } else {
                deviceImplementation.handler
                    .post(GetConfigurationsUnknownErrorTask(this))
            }
        } else {
            deviceImplementation.handler
                .post(ConfigurationsFailureRunnable(this, executedPhase))
            // Only the failure branch reports the phase result to the device.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
