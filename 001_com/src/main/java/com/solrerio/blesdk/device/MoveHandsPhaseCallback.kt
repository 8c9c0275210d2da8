/*
 * Delivers the outcome of a move-hands phase to its progress task on the device handler's thread.
 * A successful phase whose default result is Unit resolves the task, and a success with any other
 * result reports an unknown error. A failed phase rejects the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class MoveHandsPhaseCallback(val progressTask: ProgressTask<Any?>,
                                      val implementation: DeviceImplementation) : Function1<Phase, Unit> {
    override fun invoke(phase: Phase) {
        if (phase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = phase.defaultResult
            if (value is Unit) {
                implementation.handler.post(MoveHandsValueRunnable(this, value))
            } else {
                implementation.handler.post(MoveHandsUnknownErrorRunnable(this))
            }
        } else {
            implementation.handler.post(MoveHandsPhaseErrorRunnable(this, phase))
            // This is called directly, so it runs before the rejection posted just above.
            implementation.handlePhaseResult(phase.phaseResult)
        }
    }

}
