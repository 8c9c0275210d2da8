/*
 * Posted by ValidateAndRunPhaseProgressLambda95, this runnable logs "Progress: <value>" at DEBUG
 * for the phase's logName. Afterwards it updates that lambda's ProgressTask with the same value.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

class ValidateAndRunPhaseProgressRunnable95(
    val outer: ValidateAndRunPhaseProgressLambda95,
    val phase: Phase,
    val progress: Float
) : Runnable {
    override fun run() {
        outer.deviceImplementation.log(
            LogLevel.DEBUG,
            phase.id.logName,
            "Progress: $progress"
        )
        outer.progressTask.updateProgress(progress)
    }
}
