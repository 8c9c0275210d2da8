/*
 * Delivers a play-animation phase outcome to its progress task, reading it through getResult and
 * getDefaultResult. A Unit result on success resolves the task, and any other result reports an
 * unknown error. A failure rejects the task on the device handler.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class PlayAnimationPhaseCallback(val progressTask: ProgressTask<Any?>,
                                          val implementation: DeviceImplementation) : Function1<Phase, Unit> {
    override fun invoke(phase: Phase) {
        if (phase.getResult().resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = phase.getDefaultResult()
            if (value is Unit) {
                implementation.handler.post(PlayAnimationValueRunnable(this, value))
            } else {
                implementation.handler.post(PlayAnimationUnknownErrorRunnable(this))
            }
        } else {
            implementation.handler.post(PlayAnimationPhaseErrorRunnable(this, phase))
            // This runs immediately, before the rejection queued above, and passes the failed
            // result to the device's handleResult.
            implementation.handleResult(phase.getResult())
        }
    }

}
