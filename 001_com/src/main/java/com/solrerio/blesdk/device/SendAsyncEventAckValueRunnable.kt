/*
 * Resolves the async-event-ack progress task with the phase's Unit result when run.
 */
package com.solrerio.blesdk.device

class SendAsyncEventAckValueRunnable(val parent: SendAsyncEventAckPhaseCallback, val value: Any) : Runnable {

    override fun run() {
        parent.progressTask.resolve(value)
    }
}
