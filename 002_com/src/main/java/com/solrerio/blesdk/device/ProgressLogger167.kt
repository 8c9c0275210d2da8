/*
 * Progress callback that logs each reported value at debug level under the executing phase's log
 * name, then forwards it to the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ProgressLogger167(private val progressTask: ProgressTask<Any?>, private val deviceImplementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Both steps are posted to the device handler rather than run inline, so the log line
        // always precedes the task update.
        deviceImplementation.handler.post {
            deviceImplementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
            progressTask.updateProgress(progress)
        }
    }
}
