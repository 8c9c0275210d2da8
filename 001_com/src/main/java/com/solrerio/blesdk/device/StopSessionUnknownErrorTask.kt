/*
 * Rejects the stop-session ProgressTask with UNKNOWN_ERROR when a succeeded phase lacked a Unit
 * result.
 */
package com.solrerio.blesdk.device

class StopSessionUnknownErrorTask constructor(private val outer: StopSessionPhaseHandler) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
