package com.solrerio.blesdk.device

/**
 * Hands the phase result to progressTask unchanged, typed only as Any.
 */
internal class WatchParameterFileSuccessTask(
    private val handler: WatchParameterFileResultHandler,
    private val value: Any
) : Runnable {
    override fun run() {
        handler.progressTask.onSuccess(value)
    }
}
