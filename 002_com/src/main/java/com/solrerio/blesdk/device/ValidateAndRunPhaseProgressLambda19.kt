/*
 * Progress callback that posts each reported value to the implementation's handler, where a
 * Runnable logs it at DEBUG under the executing phase's log name and passes it to the progress
 * task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda19(private val progressTask: ProgressTask<Any?>, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // The work runs later on the handler, not in the caller; each call captures its own
        // progress and executingPhase, so one call posts exactly one log line and one update.
        implementation.handler.post(object : Runnable {
            override fun run() {
                this@ValidateAndRunPhaseProgressLambda19.implementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
                this@ValidateAndRunPhaseProgressLambda19.progressTask.updateProgress(progress)
            }
        })
    }
}
