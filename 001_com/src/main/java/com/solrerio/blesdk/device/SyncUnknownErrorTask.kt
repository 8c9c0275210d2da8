/*
 * Reports UNKNOWN_ERROR through onError when a succeeded sync phase returned no FitnessData array.
 */
package com.solrerio.blesdk.device

class SyncUnknownErrorTask constructor(private val outer: SyncPhaseHandler) : Runnable {
    override fun run() {
        outer.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
