/*
 * Settles a data collection file progress task from an executed phase by posting one runnable to
 * the device's handler. A success resolves with the byte-array data, an unexpected result rejects
 * with UNKNOWN_ERROR, and a failure rejects with the phase's error.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.obfuscated.ProgressTask

class DataCollectionFilePhaseCallback(
    val progressTask: ProgressTask<Any?>,
    val deviceImplementation: DeviceImplementation,
    val phase: Phase
) : (Phase) -> Unit {
    override fun invoke(executedPhase: Phase) {
        if (executedPhase.phaseResult.resultCode == Phase.Result.ResultCode.SUCCESS) {
            val result = executedPhase.defaultResult
            // isArrayOf checks the array's runtime element type. An Array<ByteArray>, even an
            // empty one, passes. An Array<Any> that holds byte arrays fails and is rejected as
            // unknown.
            if (result is Array<*> && result.isArrayOf<ByteArray>()) {
                deviceImplementation.handler
                    .post(DataCollectionFileResultRunnable(this, result))
            } else {
                deviceImplementation.handler
                    .post(DataCollectionFileUnknownErrorRunnable(this))
            }
        } else {
            deviceImplementation.handler
                .post(DataCollectionFileFailureRunnable(this, executedPhase))
            // Only failures also hand the phase result to the device, after the rejection is
            // posted.
            deviceImplementation.handlePhaseResult(executedPhase.phaseResult)
        }
    }
}
