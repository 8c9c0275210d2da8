/*
 * Runnable that hands the synced FitnessData array to the ProgressTask through onSuccess.
 */
package com.solrerio.blesdk.device

class SyncSuccessTask constructor(private val outer: SyncPhaseHandler, private val value: Any?) : Runnable {
    override fun run() {
        outer.progressTask.onSuccess(value)
    }
}
