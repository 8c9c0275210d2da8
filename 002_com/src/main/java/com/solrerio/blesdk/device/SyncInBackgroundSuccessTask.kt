package com.solrerio.blesdk.device

/**
 * Hands the background sync result to progressTask unchanged, typed only as Any.
 */
internal class SyncInBackgroundSuccessTask(
    private val handler: SyncInBackgroundResultHandler,
    private val value: Any
) : Runnable {
    override fun run() {
        handler.progressTask.onSuccess(value)
    }
}
