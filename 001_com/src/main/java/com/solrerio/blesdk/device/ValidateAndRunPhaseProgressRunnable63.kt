/*
 * Posted work for one progress report: it logs the value at DEBUG under the phase's log name, then
 * hands it to the owner's progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

internal class ValidateAndRunPhaseProgressRunnable63(
    private val owner: ValidateAndRunPhaseProgressLambda63,
    private val phase: Phase,
    private val progress: Float
) : Runnable {

    override fun run() {
        owner.implementation.log(LogLevel.DEBUG, phase.id.logName, "Progress: $progress")
        // The value is passed on exactly as reported, with no clamping or range check here.
        owner.progressTask.updateProgress(progress)
    }
}
