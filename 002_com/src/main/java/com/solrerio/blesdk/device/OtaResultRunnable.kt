/*
 * Resolves the task with the String result that the callback already checked.
 */
package com.solrerio.blesdk.device

internal class OtaResultRunnable(private val callback: OtaCallback, private val value: kotlin.Any?) : Runnable {

    override fun run() {
        callback.progressTask.resolve(value)
    }
}
