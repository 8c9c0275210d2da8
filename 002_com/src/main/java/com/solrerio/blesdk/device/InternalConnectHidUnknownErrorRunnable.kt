package com.solrerio.blesdk.device

class InternalConnectHidUnknownErrorRunnable(val callback: InternalConnectHidPhaseCallback) :
    Runnable {
    /**
     * Always reports UNKNOWN_ERROR with no options, unlike the phase-based failures.
     */
    override fun run() {
        callback.progressTask.onError(
            FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
        )
    }
}
