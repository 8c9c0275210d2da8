/*
 * Resolves the sync progress task with the FitnessData array when run.
 */
package com.solrerio.blesdk.device

internal class SyncSuccessTask(
    private val handler: SyncResultHandler,
    private val value: Any
) : Runnable {
    override fun run() {
        handler.progressTask.resolve(value)
    }
}
