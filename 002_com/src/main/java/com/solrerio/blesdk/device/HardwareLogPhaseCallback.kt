/*
 * Settles a hardware log progress task from an executed phase by posting one runnable to the
 * device's handler. A success resolves with the byte-array data, an unexpected result rejects with
 * UNKNOWN_ERROR, and a failure rejects with the phase's error.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class HardwareLogPhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // An empty Array<ByteArray> still passes, but an Array<Any> that holds byte arrays is
            // rejected.
            if (result is Array<*> && result.isArrayOf<ByteArray>()) {
                deviceImplementation.handler
                    .post(HardwareLogResultRunnable(this, result))
            } else {
                deviceImplementation.handler.post(HardwareLogUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler.post(HardwareLogFailureRunnable(this, executedPhase))
            // Failure also reports the phase result to the device, after the rejection is posted.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
