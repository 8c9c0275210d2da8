/*
 * Resolves a callback's progress task with a fixed value each time it is run, such as when it is
 * posted.
 */
package com.solrerio.blesdk.device

internal class SendAsyncEventAckRunnable(
    private val callback: SendAsyncEventAckPhaseCallback,
    private val value: Any?
) : Runnable {
    override fun run() {
        callback.progressTask.resolve(value)
    }
}
