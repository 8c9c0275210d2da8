/*
 * Resolves the move-hands task with the Unit value the callback checked.
 */
package com.solrerio.blesdk.device

internal class MoveHandsResultRunnable(private val callback: MoveHandsCallback, private val value: kotlin.Any?) : Runnable {

    override fun run() {
        callback.progressTask.resolve(value)
    }
}
