/*
 * Rejects the progress task with UNKNOWN_ERROR when a successful phase lacked byte-array data.
 */
package com.solrerio.blesdk.device

class HardwareLogUnknownErrorRunnable(val callback: HardwareLogPhaseCallback) : Runnable {
    override fun run() {
        callback.progressTask.reject(
            FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
        )
    }
}
