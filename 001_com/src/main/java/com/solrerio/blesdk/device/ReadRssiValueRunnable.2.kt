package com.solrerio.blesdk.device

class ReadRssiValueRunnable(val parent: ReadRssiPhaseCallback, val value: Any) : Runnable {

    /**
     * Delivers the phase's default result as the task's success value.
     */
    override fun run() {
        parent.progressTask.onResult(value)
    }
}
