/*
 * Runnable that rejects the stop-session ProgressTask with a FeatureError converted from the
 * failed phase result, passing isHidEnabled() as the HAS_SERVICE_CHANGED option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class StopSessionResultErrorTask constructor(private val outer: StopSessionPhaseHandler, private val phase: Phase) : Runnable {
    override fun run() {
        outer.progressTask.reject(
            FeatureError.Companion.create(
                phase.phaseResult,
                hashMapOf(
                    FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to
                        outer.deviceImplementation.isHidEnabled()
                )
            )
        )
    }
}
