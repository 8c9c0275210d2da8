/*
 * Runnable that rejects the callback's progress task with a fresh UNKNOWN_ERROR feature error.
 */
package com.solrerio.blesdk.device

internal class GetConfigurationsUnknownErrorTask internal constructor(private val handler: GetConfigurationsPhaseCallback) :
    Runnable {
    override fun run() {
        handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
