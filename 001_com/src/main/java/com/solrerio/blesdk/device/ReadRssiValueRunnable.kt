/*
 * Resolves the RSSI-read progress task with the value given at construction.
 */
package com.solrerio.blesdk.device

internal class ReadRssiValueRunnable(private val outer: ReadRssiPhaseCallback,
                                     private val value: Any) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
