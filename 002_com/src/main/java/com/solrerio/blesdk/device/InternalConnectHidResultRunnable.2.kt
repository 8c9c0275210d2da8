package com.solrerio.blesdk.device

/**
 * Passes the phase value to the progress task as success.
 */
internal class InternalConnectHidResultRunnable(
    private val callback: InternalConnectHidCallback, private val value: kotlin.Any?) : Runnable {

    override fun run() {
        callback.progressTask.onSuccess(value)
    }
}
