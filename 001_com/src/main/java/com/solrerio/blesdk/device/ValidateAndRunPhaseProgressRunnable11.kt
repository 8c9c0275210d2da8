/*
 * Posted task that logs a phase's progress at debug level under the phase's log name.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

class ValidateAndRunPhaseProgressRunnable11(val outer: ValidateAndRunPhaseProgressLambda11, val phase: Phase, val progress: Float) : Runnable {

    override fun run() {
        outer.deviceImplementation.log(LogLevel.DEBUG, phase.id.logName, "Progress: $progress")
        // The value goes to the task unchanged after logging, for example 0.5 stays 0.5.
        outer.progressTask.updateProgress(progress)
    }
}
