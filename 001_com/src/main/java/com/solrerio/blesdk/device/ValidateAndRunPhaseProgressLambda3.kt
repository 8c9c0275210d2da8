/*
 * Progress callback that hands each reported value to the implementation's handler. There the
 * value is logged at DEBUG under the executing phase's log name and passed on through the progress
 * task's onProgress.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class ValidateAndRunPhaseProgressLambda3(private val progressTask: ProgressTask<*>,
                                          private val implementation: DeviceImplementation,
                                          private val phase: Phase) : Function2<Phase, Float, Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Logging and forwarding share one posted block, so for each value the log line always
        // comes before the task sees the progress.
        implementation.handler.post {
            implementation.logMessage(LogLevel.DEBUG, executingPhase.phaseId.logName, "Progress: $progress")
            progressTask.onProgress(progress)
        }
    }
}
