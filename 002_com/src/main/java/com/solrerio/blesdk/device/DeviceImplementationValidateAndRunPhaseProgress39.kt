/*
 * Relays each progress value that a phase reports to a progress task and logs it first. Both steps
 * are posted to the device handler.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class DeviceImplementationValidateAndRunPhaseProgress39(
    private val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase
) : Lambda<Unit>(2), Function2<Phase, Float, Unit> {

    override fun invoke(executingPhase: Phase, progress: Float) {
        // Posting defers the work to the handler, so the caller returns before the log entry is
        // written or the progress is updated.
        deviceImplementation.handler.post {
            // The log tag comes from the phase that reported the progress, not from the captured
            // phase.
            deviceImplementation.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
            progressTask.updateProgress(progress)
        }
    }
}
