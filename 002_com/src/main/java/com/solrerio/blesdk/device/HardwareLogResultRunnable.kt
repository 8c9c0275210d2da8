/*
 * Resolves the hardware log callback's progress task with the byte-array data.
 */
package com.solrerio.blesdk.device

class HardwareLogResultRunnable(val callback: HardwareLogPhaseCallback, val value: Any) :
    Runnable {
    override fun run() {
        callback.progressTask.resolve(value)
    }
}
