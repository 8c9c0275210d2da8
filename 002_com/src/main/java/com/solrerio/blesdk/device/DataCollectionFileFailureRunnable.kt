/*
 * Rejects the data collection file callback's progress task with a FeatureError converted from the
 * failed phase's result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class DataCollectionFileFailureRunnable(
    val callback: DataCollectionFilePhaseCallback,
    val phase: Phase
) :
    Runnable {
    /**
     * HAS_SERVICE_CHANGED reflects isHidEnabled() when this runs.
     */
    override fun run() {
        callback.progressTask.reject(
            FeatureError.Companion.create(phase.phaseResult,
                hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to callback.deviceImplementation.isHidEnabled()
                )
            )
        )
    }
}
