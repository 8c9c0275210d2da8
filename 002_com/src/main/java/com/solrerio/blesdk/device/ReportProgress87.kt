/*
 * Progress callback that posts to the device handler a task which logs each value at DEBUG, tagged
 * with the executing phase's log name, then forwards it.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import kotlin.jvm.functions.Function2
import com.solrerio.blesdk.obfuscated.ProgressTask

class ReportProgress87(
    private val progressTask: ProgressTask<Any?>,
    private val deviceImplementation: DeviceImplementation,
    private val phase: Phase) : Function2<Phase, Float, Unit> {

    override fun invoke(executingPhase: Phase, progress: Float) {
        this.deviceImplementation.handler.post {
            this.deviceImplementation.log(LogLevel.DEBUG,
                executingPhase.id.logName,
                "Progress: $progress"
            )
            // The value passes unchanged: 0.5 logs "Progress: 0.5", then updates the task with
            // 0.5.
            this.progressTask.updateProgress(progress)
        }
    }
}
