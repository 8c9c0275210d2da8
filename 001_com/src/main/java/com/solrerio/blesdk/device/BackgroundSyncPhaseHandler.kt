/*
 * Completion callback for a finished phase that settles a ProgressTask by posting a Runnable to
 * the device's handler. A SUCCESS result with a Unit defaultResult resolves the task. Any other
 * outcome ends in a rejection.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class BackgroundSyncPhaseHandler constructor(val progressTask: ProgressTask<Any?>, val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            (executedPhase.defaultResult as? Unit)?.let { value ->
                this.deviceImplementation.handler.post(BackgroundSyncSuccessTask(this, value))
            } ?: kotlin.run {
                // Reached when the phase succeeded but defaultResult is null or not Unit, so the
                // caller still gets a rejection.
                deviceImplementation.handler.post(BackgroundSyncUnknownErrorTask(this))
            }
        } else {
            deviceImplementation.handler.post(BackgroundSyncResultErrorTask(this, executedPhase))
            // The failing result is also handed to the device itself; this call runs directly, not
            // through the handler.
            this.deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
