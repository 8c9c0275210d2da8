/*
 * Progress callback for an executing phase: every value is posted to the device's handler as a
 * ValidateAndRunPhaseProgressRunnable155, which then logs it and updates the progress task held
 * here.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class ValidateAndRunPhaseProgressLambda155(val progressTask: ProgressTask<Any?>, val deviceImplementation: DeviceImplementation, val phase: Phase) :
    Function2<Phase, Float, Unit> {

    override fun invoke(executingPhase: Phase, progress: Float) {
        deviceImplementation.handler
            .post(ValidateAndRunPhaseProgressRunnable155(this, executingPhase, progress))
    }
}
