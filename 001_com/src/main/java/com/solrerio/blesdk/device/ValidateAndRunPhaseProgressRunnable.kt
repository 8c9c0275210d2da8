/*
 * Runnable posted by ValidateAndRunPhaseProgressLambda91. It first logs the progress at DEBUG
 * under the phase id's logName, then passes the same value to the lambda's ProgressTask.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel

class ValidateAndRunPhaseProgressRunnable(
    val outer: ValidateAndRunPhaseProgressLambda91,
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
