package com.solrerio.blesdk.device

class RequestHandsValueRunnable(val parent: RequestHandsPhaseCallback, val value: Any) : Runnable {

    /**
     * Passes the phase's Unit result through as the task's success value.
     */
    override fun run() {
        parent.progressTask.onResult(value)
    }
}
