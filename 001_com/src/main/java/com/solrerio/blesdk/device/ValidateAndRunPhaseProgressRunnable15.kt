/*
 * Posted on the device handler for each progress report: it logs the value at debug level under
 * the phase's log name, then updates the parent's progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

class ValidateAndRunPhaseProgressRunnable15(
    val parent: ValidateAndRunPhaseProgressLambda15,
    val phase: Phase,
    val progress: Float
) : Runnable {

    override fun run() {
        parent.deviceImplementation.log(LogLevel.DEBUG, phase.id.logName, "Progress: $progress")
        parent.progressTask.updateProgress(progress)
    }
}
