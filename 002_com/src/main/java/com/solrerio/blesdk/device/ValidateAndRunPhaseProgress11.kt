/*
 * Phase progress callback that posts one block to the device handler for each report. The block
 * logs the value at DEBUG under the reporting phase's log name, then passes it to
 * progressTask.updateProgress.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import kotlin.jvm.functions.Function2
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgress11(
    val progressTask: ProgressTask<Any?>,
    val device: DeviceImplementation,
    val phase: Phase
) : Function2<Phase, Float, Unit> {

    override fun invoke(executingPhase: Phase, progress: Float): Unit {
        device.handler
            .post {
                device.log(LogLevel.DEBUG, executingPhase.id.logName, "Progress: $progress")
                progressTask.updateProgress(progress)
            }
        return Unit
    }
}
