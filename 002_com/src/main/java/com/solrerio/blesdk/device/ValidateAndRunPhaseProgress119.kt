/*
 * Relays progress reports by posting each one to the device handler. The posted block logs the
 * report at debug level and then updates the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class ValidateAndRunPhaseProgress119(
    private val progressTask: ProgressTask<Any?>,
    private val device: DeviceImplementation,
    private val phase: Phase) : Function2<Phase, Float, Unit> {

    override operator fun invoke(executingPhase: Phase, progress: Float) {
        // Inside the posted block, logging comes before the update. The progress value is passed
        // on without any range check.
        device.handler.post {
            device.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
            progressTask.updateProgress(progress)
        }
    }
}
