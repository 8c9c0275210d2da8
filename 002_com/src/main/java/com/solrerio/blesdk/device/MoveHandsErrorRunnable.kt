/*
 * MoveHandsCallback posts this on failure; it rejects the task with a FeatureError from the phase
 * result, with HAS_SERVICE_CHANGED set to isHidEnabled().
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

internal class MoveHandsErrorRunnable(
    private val callback: MoveHandsCallback,
    private val phase: Phase) : Runnable {

    override fun run() {
        callback.progressTask.reject(FeatureError.Companion.create(phase.phaseResult, hashMapOf(FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED to callback.deviceImplementation.isHidEnabled())))
    }
}
