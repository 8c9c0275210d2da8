/*
 * Rejects the localization-file handler's progress task with an UNKNOWN_ERROR FeatureError when
 * run.
 */
package com.solrerio.blesdk.device

class LocalizationFileUnknownErrorTask(private val phaseHandler: LocalizationFilePhaseHandler) : Runnable {

    override fun run() {
        phaseHandler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
