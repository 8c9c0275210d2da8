/*
 * Runnable that rejects the sync ProgressTask with a FeatureError converted from the failed phase
 * result, passing isHidEnabled() as the HAS_SERVICE_CHANGED option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class SyncResultErrorTask constructor(private val outer: SyncPhaseHandler, private val phase: Phase) : Runnable {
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
