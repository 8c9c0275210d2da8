/*
 * Relays each progress callback by posting a ValidateAndRunPhaseProgressRunnable51 to the device's
 * handler, so the logging and the progress-task update run later on that handler, not inside the
 * callback.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class ValidateAndRunPhaseProgressLambda51(val `$progressTask`: ProgressTask<Any?>, val deviceImplementation: DeviceImplementation, private val `$phase`: Phase) : Function2<Phase, Float, Unit> {
    override fun invoke(runningPhase: com.solrerio.blesdk.device.logic.phase.Phase, progress: Float) {
        this.deviceImplementation.handler.post(ValidateAndRunPhaseProgressRunnable51(this, runningPhase, progress))
    }
}
