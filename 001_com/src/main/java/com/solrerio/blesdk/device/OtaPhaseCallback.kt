/*
 * Delivers an OTA phase outcome to its progress task through runnables posted on the device
 * handler. Only a String default result resolves the task. Any other successful result, null
 * included, reports an unknown error, and a failure rejects the task.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

internal class OtaPhaseCallback(val progressTask: ProgressTask<Any?>,
                                val implementation: DeviceImplementation) : Function1<Phase, Unit> {
    override fun invoke(phase: Phase) {
        if (phase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val value = phase.defaultResult
            if (value is String) {
                implementation.handler.post(OtaValueRunnable(this, value))
            } else {
                implementation.handler.post(OtaUnknownErrorRunnable(this))
            }
        } else {
            implementation.handler.post(OtaPhaseErrorRunnable(this, phase))
            // This is called on the current thread, so it runs before the posted rejection.
            implementation.handlePhaseResult(phase.phaseResult)
        }
    }

}
