/*
 * Rejects the background-sync ProgressTask with UNKNOWN_ERROR when a succeeded phase gave no Unit
 * result.
 */
package com.solrerio.blesdk.device

class BackgroundSyncUnknownErrorTask constructor(private val outer: BackgroundSyncPhaseHandler) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
