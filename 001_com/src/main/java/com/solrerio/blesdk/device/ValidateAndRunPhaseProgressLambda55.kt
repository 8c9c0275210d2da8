/*
 * Progress callback for a running phase: each report is wrapped in a runnable holding the
 * reporting phase and value, then posted to the implementation's handler instead of being handled
 * inline.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

internal class ValidateAndRunPhaseProgressLambda55(
    val progressTask: ProgressTask<Any?>,
    val implementation: DeviceImplementation,
    val phase: Phase
) : Lambda<Unit>(2), Function2<Phase, Float, Unit> {

    override fun invoke(executingPhase: Phase, progress: Float) {
        implementation.handler.post(ValidateAndRunPhaseProgressRunnable55(this, executingPhase, progress))
    }
}
