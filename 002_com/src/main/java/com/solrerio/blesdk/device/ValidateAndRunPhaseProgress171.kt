/*
 * Progress callback that, for each reported value, posts a Runnable to the implementation's
 * handler which logs the value at DEBUG under the executing phase's log name and then forwards it
 * to the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgress171(private val progressTask: ProgressTask<Any?>, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Logging and the task update are deferred to the handler, not done on the calling thread;
        // progress and executingPhase are captured per call, so each Runnable reports its own
        // value.
        implementation.handler.post(object : Runnable {
            override fun run() {
                this@ValidateAndRunPhaseProgress171.implementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
                this@ValidateAndRunPhaseProgress171.progressTask.updateProgress(progress)
            }
        })
    }
}
