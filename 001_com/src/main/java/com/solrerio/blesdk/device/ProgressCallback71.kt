/*
 * Relays each phase progress value to a ProgressTask by posting to the implementation's handler,
 * which logs it at debug level under the executing phase's log name and then updates the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class ProgressCallback71(
    private val progressTask: ProgressTask<*>,
    private val implementation: DeviceImplementation,
    private val phase: Phase
) : ((Phase, Float) -> Unit) {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Both steps run inside the posted block, not on the thread reporting progress.
        implementation.handler.post {
            implementation.log(
                LogLevel.DEBUG,
                executingPhase.id.logName,
                "Progress: ${progress}"
            )
            progressTask.updateProgress(progress)
        }
    }
}
