/*
 * Progress callback that takes a phase and its progress value and hands both to a runnable on the
 * device handler, which logs them and updates the progress task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask
import kotlin.jvm.internal.Lambda

class ValidateAndRunPhaseProgressLambda115(val progressTask: ProgressTask<Any?>, val deviceImplementation: DeviceImplementation, val phaseInlined: Phase) : Lambda<Unit>(2), Function2<Phase, Float, Unit> {
    override fun invoke(executingPhase: Phase, progress: Float) {
        // The work is posted, not run inline, so logging and the task update happen on the
        // handler's thread instead of the reporting thread.
        deviceImplementation.handler.post(ValidateAndRunPhaseProgressRunnable115(this, executingPhase, progress))
    }
}
