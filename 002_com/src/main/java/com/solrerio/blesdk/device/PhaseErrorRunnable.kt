/*
 * Rejects the callback's progress task with a FeatureError built from the phase result. The value
 * of isHidEnabled() is passed as HAS_SERVICE_CHANGED, so true turns a dropped connection into
 * SERVICE_CHANGED.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class PhaseErrorRunnable(private val callback: VerifySecretKeyPhaseCallback, private val phase: Phase) :
    Runnable {
    override fun run() {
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
