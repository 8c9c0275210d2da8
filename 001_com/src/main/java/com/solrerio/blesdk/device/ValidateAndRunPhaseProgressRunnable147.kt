/*
 * Carries one progress report: when run, it logs the value at debug level under the phase's log
 * name, then passes it to the outer object's progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

class ValidateAndRunPhaseProgressRunnable147(
        private val outer: ValidateAndRunPhaseProgress147,
        private val phase: Phase,
        private val progress: Float
) : Runnable {

    override fun run() {
        outer.deviceImplementation.log(LogLevel.DEBUG, phase.id.logName, "Progress: " + progress)
        outer.progressTask.updateProgress(progress)
    }
}
