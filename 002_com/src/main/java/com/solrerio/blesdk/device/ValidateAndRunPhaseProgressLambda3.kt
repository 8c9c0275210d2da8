/*
 * Progress callback: each call posts a Runnable to the implementation's handler that writes a
 * DEBUG log under the executing phase's log name and then updates the progress task with the
 * value.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda3(private val progressTask: ProgressTask<Any?>, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Deferring through the handler keeps the log and update off the calling thread; the
        // values captured at call time, e.g. progress 0.5, are what the Runnable later reports.
        implementation.handler.post(object : Runnable {
            override fun run() {
                this@ValidateAndRunPhaseProgressLambda3.implementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
                this@ValidateAndRunPhaseProgressLambda3.progressTask.updateProgress(progress)
            }
        })
    }
}
