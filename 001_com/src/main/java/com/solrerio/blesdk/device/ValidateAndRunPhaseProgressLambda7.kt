package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

internal class ValidateAndRunPhaseProgressLambda7(
    val progressTask: ProgressTask,
    val implementation: DeviceImplementation,
    val phase: Phase
) : Lambda(2), Function2<Phase, Float, Unit> {

    override fun invoke(executingPhase: Phase, progress: Float) {
        // Queues the update on the device handler, so logging and progress reporting never run on
        // the caller's stack.
        implementation.handler.post(ValidateAndRunPhaseProgressRunnable7(this, executingPhase, progress))
    }
}
