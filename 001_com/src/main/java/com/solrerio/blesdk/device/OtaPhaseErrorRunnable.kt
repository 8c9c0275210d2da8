/*
 * Rejects the OTA progress task with a feature error made from the failed phase result, with HID
 * enablement as the service-changed option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class OtaPhaseErrorRunnable(private val outer: OtaPhaseCallback,
                                     private val phase: Phase) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to outer.implementation.isHidEnabled())))
    }
}
