/*
 * Forwards each progress report as a ValidateAndRunPhaseProgressRunnable95 posted to
 * deviceImplementation.handler, so logging and the task update run there rather than in the
 * caller.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda95(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function2<Phase, Float, Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        deviceImplementation.handler.post(ValidateAndRunPhaseProgressRunnable95(this, executingPhase, progress))
    }
}
