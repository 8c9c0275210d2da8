/*
 * Completion callback for the sync phase that settles a ProgressTask by posting a Runnable to the
 * device's handler. A SUCCESS result carrying an Array<FitnessData> is delivered as the synced
 * data. Every other outcome ends in an error on the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.fitness.FitnessData

class SyncPhaseHandler constructor(val progressTask: ProgressTask<Any?>, val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) :
    Function1<Phase, Unit> {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            (executedPhase.defaultResult as? Array<FitnessData>)?.let { value ->
                this.deviceImplementation.handler.post(SyncSuccessTask(this, value))
            } ?: kotlin.run {
                // Reached when the phase succeeded but defaultResult is null or not a FitnessData
                // array.
                this.deviceImplementation.handler.post(SyncUnknownErrorTask(this))
            }
        } else {
            this.deviceImplementation.handler.post(SyncResultErrorTask(this, executedPhase))
            // The device also handles the failing result itself, directly rather than through the
            // handler.
            this.deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
