/*
 * Rejects the RSSI-read progress task with a feature error built from the failed phase result,
 * with HID enablement as the service-changed option.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class ReadRssiPhaseErrorRunnable(private val outer: ReadRssiPhaseCallback,
                                          private val phase: Phase) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to outer.implementation.isHidEnabled())))
    }
}
