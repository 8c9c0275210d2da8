/*
 * Progress callback that posts a Runnable to the implementation's handler for each reported value,
 * logging it at DEBUG under the executing phase's log name and forwarding it to the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda35(private val progressTask: ProgressTask<Any?>, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // The handler runs the work later rather than in the caller; since each Runnable captures
        // its own progress, a call with 0.25 logs and reports 0.25.
        implementation.handler.post(object : Runnable {
            override fun run() {
                this@ValidateAndRunPhaseProgressLambda35.implementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
                this@ValidateAndRunPhaseProgressLambda35.progressTask.updateProgress(progress)
            }
        })
    }
}
