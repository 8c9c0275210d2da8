/*
 * Rejects the move-hands progress task with a feature error built from the failed phase result,
 * with the HID-enabled flag passed as the service-changed conversion option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class MoveHandsPhaseErrorRunnable(private val outer: MoveHandsPhaseCallback,
                                           private val phase: Phase) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to outer.implementation.isHidEnabled())))
    }
}
