/*
 * Rejects the OTA task with a FeatureError made from the failed phase result, with
 * HAS_SERVICE_CHANGED mapped to the device's isHidEnabled() value.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class OtaErrorRunnable(
    private val callback: OtaCallback,
    private val phase: Phase) : Runnable {

    override fun run() {
        callback.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to callback.deviceImplementation.isHidEnabled())))
    }
}
