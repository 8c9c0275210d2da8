/*
 * Handles one posted progress report: it logs the value at DEBUG under the phase id's log name,
 * then passes that same captured value to the lambda's progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

class ValidateAndRunPhaseProgressRunnable47 internal constructor(
    private val `$prevNextBlock`: ValidateAndRunPhaseProgressLambda47, 
    val phase: Phase, 
    val progress: Float
) : Runnable {

    override fun run() {
        this.`$prevNextBlock`.deviceImplementation.log(LogLevel.DEBUG, this.phase.id.logName, "Progress: $progress")
        this.`$prevNextBlock`.`$progressTask`.updateProgress(this.progress)
    }
}
