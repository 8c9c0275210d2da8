/*
 * Resolves the WatchParameterFileResultHandler's progress task with the stored value, unchanged,
 * when run.
 */
package com.solrerio.blesdk.device

internal class WatchParameterFileSuccessTask(val phaseHandler: WatchParameterFileResultHandler, private val value: Any?) : Runnable {

    override fun run() {
        phaseHandler.progressTask.resolve(value)
    }
}
