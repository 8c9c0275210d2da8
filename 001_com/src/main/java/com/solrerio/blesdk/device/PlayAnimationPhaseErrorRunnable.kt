/*
 * Rejects the play-animation progress task with a feature error converted from the failed phase
 * result, passing HID enablement as the service-changed option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class PlayAnimationPhaseErrorRunnable(private val outer: PlayAnimationPhaseCallback,
                                               private val phase: Phase) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to outer.implementation.isHidEnabled())))
    }
}
