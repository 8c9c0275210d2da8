package com.solrerio.blesdk.device

class ReadRssiUnknownErrorRunnable(val parent: ReadRssiPhaseCallback) : Runnable {

    /**
     * Used when the phase succeeded but returned an unexpected result type.
     */
    override fun run() {
        parent.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
