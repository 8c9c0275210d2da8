/*
 * Progress callback that logs each reported value under the executing phase's log name and
 * forwards it to the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgress67(val progressTask: ProgressTask<Any?>, val implementation: DeviceImplementation, val phase: Phase) : Function2<Phase, Float, Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Both steps are posted as one block to the handler, not run inline in the caller.
        implementation.handler.post {
            implementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
            progressTask.updateProgress(progress)
        }
    }
}
