/*
 * Rejects the async-event-ack callback's progress task with a FeatureError made from the failed
 * phase's result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class SendAsyncEventAckFailureRunnable(val parent: SendAsyncEventAckPhaseCallback, val phase: Phase) : Runnable {

    override fun run() {
        // The HAS_SERVICE_CHANGED option is read from isHidEnabled() when this runs, not when it
        // was posted.
        parent.progressTask.reject(
                FeatureError.Companion.create(phase.phaseResult, hashMapOf(
                        FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                                parent.deviceImplementation.isHidEnabled()
                ))
        )
    }
}
