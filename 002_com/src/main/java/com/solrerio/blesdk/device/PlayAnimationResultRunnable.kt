/*
 * Resolves the animation task with the Unit value that the callback accepted.
 */
package com.solrerio.blesdk.device

internal class PlayAnimationResultRunnable(private val callback: PlayAnimationCallback, private val value: kotlin.Any?) : Runnable {

    override fun run() {
        callback.progressTask.resolve(value)
    }
}
