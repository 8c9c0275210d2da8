/*
 * Settles the sync progress task from an executed phase. It does so by posting one of three
 * Runnables to deviceImplementation.handler, which then resolves or rejects the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.fitness.FitnessData

internal class SyncResultHandler(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {

    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val resultObject: Any? = executedPhase.defaultResult
            when {
                // Both checks are needed. isArrayOf tests the array's runtime element type, so an
                // Array<FitnessData> passes even when empty. An Array<Any> holding FitnessData
                // items fails, and so do a List and null.
                resultObject is Array<*> && resultObject.isArrayOf<FitnessData>() -> {
                    deviceImplementation.handler.post(SyncSuccessTask(this, resultObject))
                }
                else -> {
                    deviceImplementation.handler.post(SyncUnknownErrorTask(this))
                }
            }
        } else {
            deviceImplementation.handler.post(SyncErrorTask(this, executedPhase))
            // A failure is also passed straight to handlePhaseResult on the calling thread.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
