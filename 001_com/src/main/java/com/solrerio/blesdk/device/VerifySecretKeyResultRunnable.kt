/*
 * Rejects VerifySecretKeyLambda's ProgressTask with a FeatureError built from the phase result.
 * The HAS_SERVICE_CHANGED option is set to isHidEnabled(), read when the runnable runs.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

class VerifySecretKeyResultRunnable(
    val outer: VerifySecretKeyLambda,
    val phase: Phase
) : Runnable {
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
