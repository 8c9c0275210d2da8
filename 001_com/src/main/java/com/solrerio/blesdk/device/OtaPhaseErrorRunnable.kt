package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class OtaPhaseErrorRunnable(private val outer: OtaPhaseCallback,
                                     private val phase: Phase) : Runnable {
    override fun run() {
        // Connection flag is sampled when this runs, not when the phase failed.
        outer.progressTask.onError(FeatureError.fromPhaseResult(phase.getResult(), mapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to outer.implementation.isMaintainingConnection())))
    }
}
