/*
 * Resolves the OTA progress task with the String result of the phase.
 */
package com.solrerio.blesdk.device

internal class OtaValueRunnable(private val outer: OtaPhaseCallback,
                                private val value: String) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
