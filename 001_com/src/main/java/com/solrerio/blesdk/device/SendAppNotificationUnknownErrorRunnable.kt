package com.solrerio.blesdk.device

class SendAppNotificationUnknownErrorRunnable(val parent: SendAppNotificationPhaseCallback) : Runnable {

    /**
     * Reached when the phase succeeded but its default result was not Unit.
     */
    override fun run() {
        parent.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
