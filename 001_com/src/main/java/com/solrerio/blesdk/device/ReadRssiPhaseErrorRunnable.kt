package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class ReadRssiPhaseErrorRunnable(private val outer: ReadRssiPhaseCallback,
                                          private val phase: Phase) : Runnable {
    override fun run() {
        // Conversion uses the phase's own result plus the connection flag current at run time.
        outer.progressTask.onError(FeatureError.fromPhaseResult(phase.getResult(), mapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to outer.implementation.isMaintainingConnection())))
    }
}
