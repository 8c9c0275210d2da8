/*
 * Rejects the configurations callback's progress task with a FeatureError built from the failed
 * phase's result.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class ConfigurationsFailureRunnable(
    val callback: GetConfigurationsPhaseCallback,
    val phase: Phase
) : Runnable {
    override fun run() {
        // The conversion option HAS_SERVICE_CHANGED is set from
        // deviceImplementation.isHidEnabled(), read when this runs.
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
