/*
 * Resolves the progress task held by the InternalConnectHidCallback with the given value.
 */
package com.solrerio.blesdk.device

internal class InternalConnectHidResultRunnable(val callback: InternalConnectHidCallback, val value: Any) :
    Runnable {
    override fun run() {
        callback.progressTask.resolve(value)
    }
}
