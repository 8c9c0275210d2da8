/*
 * Runnable that reports phase progress in two steps on whatever thread runs it. It writes a DEBUG
 * log line tagged with the phase's log name, then forwards the same progress value to the
 * ProgressTask.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.log.debuglog.LogLevel
import com.solrerio.blesdk.obfuscated.ProgressTask

class ProgressUpdateTask constructor(private val deviceImplementation: DeviceImplementation,
                                     private val progressTask: ProgressTask<Any?>,
                                     private val phase: Phase,
                                     private val progress: Float) :
    Runnable {
    override fun run() {

        this.deviceImplementation.log(LogLevel.DEBUG, phase.id.logName, "Progress: $progress")
        this.progressTask.updateProgress(progress)
    }
}
