/*
 * Forwards progress reports from an executing phase to a progress task. Each report is wrapped in
 * a runnable and posted to the device's handler, so the debug log and the update run from that
 * handler rather than inside invoke.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask
import com.solrerio.blesdk.obfuscated.gsa
import com.solrerio.blesdk.obfuscated.gvf

class ValidateAndRunPhaseProgress119(
        private val progressTask: ProgressTask<*>,
        private val deviceImplementation: DeviceImplementation,
        private val phase: Phase
) : gvf<Phase, Float, gsa> {

    /**
     * Captures the phase and value at report time, so each posted update carries its own progress;
     * logging uses this phase's log name, not the outer one.
     */
    inner class ProgressRunnable(
            private val phase: Phase,
            private val progress: Float
    ) : Runnable {

        override fun run() {
            deviceImplementation.logMessage(LogLevel.DEBUG, phase.phaseId.logName, "Progress: $progress")
            progressTask.updateProgress(progress)
        }
    }

    override fun invoke(executingPhase: Phase, progress: Float): gsa {
        // Posting returns at once; the update runs later, when the handler processes it.
        deviceImplementation.handler.post(ProgressRunnable(executingPhase, progress))
        return gsa.fEK
    }
}
