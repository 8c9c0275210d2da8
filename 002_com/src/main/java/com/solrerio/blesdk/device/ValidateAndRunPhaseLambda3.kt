package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseLambda3(private val progressTask: ProgressTask, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // Progress reaches the task only through the implementation's handler: the debug log and
        // updateProgress run later in one posted task, never on the calling thread.
        DeviceImplementation.getHandler(implementation).post(object : Runnable {
            override fun run() {
                DeviceImplementation.logMessage(this@ValidateAndRunPhaseLambda3.implementation, LogLevel.DEBUG, executingPhase.phaseId2.logName, "Progress: $progress")
                this@ValidateAndRunPhaseLambda3.progressTask.updateProgress(progress)
            }
        })
    }
}
