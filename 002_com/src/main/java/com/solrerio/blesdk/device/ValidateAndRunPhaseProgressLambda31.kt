/*
 * Progress callback that hands each reported value to the implementation's handler, where a posted
 * Runnable logs it at DEBUG for the executing phase and updates the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda31(private val progressTask: ProgressTask<Any?>, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Both steps run inside the posted Runnable, logging before updating; progress and
        // executingPhase are captured per call, so every call leads to its own log line and
        // update.
        implementation.handler.post(object : Runnable {
            override fun run() {
                this@ValidateAndRunPhaseProgressLambda31.implementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
                this@ValidateAndRunPhaseProgressLambda31.progressTask.updateProgress(progress)
            }
        })
    }
}
