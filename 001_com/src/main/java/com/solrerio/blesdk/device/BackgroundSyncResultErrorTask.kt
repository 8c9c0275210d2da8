/*
 * Runnable that rejects the background-sync ProgressTask with a FeatureError built from the failed
 * phase result, passing isHidEnabled() as the HAS_SERVICE_CHANGED conversion option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class BackgroundSyncResultErrorTask constructor(private val outer: BackgroundSyncPhaseHandler, private val phase: Phase) : Runnable {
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
