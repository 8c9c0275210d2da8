package com.solrerio.blesdk.device

/**
 * Reports a fixed UNKNOWN_ERROR and keeps no detail from the phase.
 */
internal class WatchParameterFileUnknownErrorTask(private val handler: WatchParameterFileResultHandler) : Runnable {
    override fun run() {
        handler.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
