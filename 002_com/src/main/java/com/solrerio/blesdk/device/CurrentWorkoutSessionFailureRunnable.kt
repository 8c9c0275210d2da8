/*
 * Rejects the workout session callback's progress task with a FeatureError built from the failed
 * phase's result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class CurrentWorkoutSessionFailureRunnable(
    val callback: CurrentWorkoutSessionPhaseCallback,
    val phase: Phase
) : Runnable {
    override fun run() {
        // HAS_SERVICE_CHANGED takes the value of isHidEnabled() at run time, not at the moment the
        // phase failed.
        callback.progressTask.reject(
            FeatureError.Companion.create(
                phase.phaseResult,
                hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to callback.deviceImplementation.isHidEnabled()
                )
            )
        )
    }
}
