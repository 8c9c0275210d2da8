/*
 * Resolves the progress task of a SyncInBackgroundPhaseCallback with the given value when run.
 */
package com.solrerio.blesdk.device

internal class SyncInBackgroundSuccessTask(
    private val handler: SyncInBackgroundPhaseCallback,
    private val value: Any
) : Runnable {
    override fun run() {
        handler.progressTask.resolve(value)
    }
}
