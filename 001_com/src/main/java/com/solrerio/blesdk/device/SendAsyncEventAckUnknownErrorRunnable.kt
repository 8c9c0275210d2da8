/*
 * Rejects the async-event-ack task with UNKNOWN_ERROR when a successful phase yields an unexpected
 * result.
 */
package com.solrerio.blesdk.device

class SendAsyncEventAckUnknownErrorRunnable(val parent: SendAsyncEventAckPhaseCallback) : Runnable {

    override fun run() {
        parent.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
