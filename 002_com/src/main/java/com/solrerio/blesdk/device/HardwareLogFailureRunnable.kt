/*
 * Rejects the hardware log callback's progress task with a FeatureError converted from the failed
 * phase's result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class HardwareLogFailureRunnable(val callback: HardwareLogPhaseCallback, val phase: Phase) :
    Runnable {
    /**
     * HAS_SERVICE_CHANGED is read from isHidEnabled() at run time.
     */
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
