package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseLambda35(private val progressTask: ProgressTask, private val implementation: DeviceImplementation, private val phase: Phase) : Function2<Phase, Float, kotlin.Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // The update is handed to the implementation's handler, so logging and updateProgress run
        // together there, later, rather than on the calling thread.
        DeviceImplementation.getHandler(implementation).post(object : Runnable {
            override fun run() {
                DeviceImplementation.logMessage(this@ValidateAndRunPhaseLambda35.implementation, LogLevel.DEBUG, executingPhase.phaseId2.logName, "Progress: $progress")
                this@ValidateAndRunPhaseLambda35.progressTask.updateProgress(progress)
            }
        })
    }
}
