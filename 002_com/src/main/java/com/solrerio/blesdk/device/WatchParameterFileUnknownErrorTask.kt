package com.solrerio.blesdk.device

/**
 * Reports UNKNOWN_ERROR when a successful phase yields a value of the wrong type.
 */
class WatchParameterFileUnknownErrorTask(private val phaseHandler: WatchParameterFilePhaseHandler) : Runnable {

    override fun run() {
        phaseHandler.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
