package com.solrerio.blesdk.device

class RequestHandsUnknownErrorRunnable(val parent: RequestHandsPhaseCallback) : Runnable {

    /**
     * Reached when the phase succeeded but its default result was not Unit.
     */
    override fun run() {
        parent.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
