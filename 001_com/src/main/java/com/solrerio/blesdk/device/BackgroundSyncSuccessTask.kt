/*
 * Runnable that resolves the background-sync ProgressTask with the phase's Unit result.
 */
package com.solrerio.blesdk.device

class BackgroundSyncSuccessTask constructor(private val outer: BackgroundSyncPhaseHandler, private val value: Any?) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
