/*
 * Resolves the localization-file handler's progress task with the stored string when run.
 */
package com.solrerio.blesdk.device

class LocalizationFileSuccessTask(val phaseHandler: LocalizationFilePhaseHandler, private val value: Any?) : Runnable {

    override fun run() {
        phaseHandler.progressTask.resolve(value)
    }
}
