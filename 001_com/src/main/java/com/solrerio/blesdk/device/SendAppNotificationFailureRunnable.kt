package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class SendAppNotificationFailureRunnable(val parent: SendAppNotificationPhaseCallback, val phase: Phase) : Runnable {

    /**
     * The connection-maintaining flag is read when this runs, not when the failure was posted.
     */
    override fun run() {
        parent.progressTask.onError(
                FeatureError.fromResult(phase.result, mapOf(
                        FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                parent.deviceImplementation.isMaintainingConnection()
                ))
        )
    }
}
