/*
 * Progress callback that does not handle a report inline. It wraps each phase and progress value
 * in a ValidateAndRunPhaseProgressRunnable and posts it to deviceImplementation.handler.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda91(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : Function2<Phase, Float, Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        deviceImplementation.handler.post(ValidateAndRunPhaseProgressRunnable(this, executingPhase, progress))
    }
}
