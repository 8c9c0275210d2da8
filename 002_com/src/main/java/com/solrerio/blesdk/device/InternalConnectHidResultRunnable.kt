package com.solrerio.blesdk.device

class InternalConnectHidResultRunnable(val callback: InternalConnectHidPhaseCallback, val value: Any) :
    Runnable {
    /**
     * Passes the value through unchecked. Its type depends on whoever posts this.
     */
    override fun run() {
        callback.progressTask.onSuccess(value)
    }
}
