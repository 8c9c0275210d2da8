package com.solrerio.blesdk.device

class SendCustomCommandValueRunnable(val parent: SendCustomCommandPhaseCallback, val value: Any) : Runnable {

    /**
     * Hands the stored value to the task as its success result.
     */
    override fun run() {
        parent.progressTask.onResult(value)
    }
}
