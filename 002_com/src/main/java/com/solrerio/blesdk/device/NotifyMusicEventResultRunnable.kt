/*
 * Resolves the task with the value the callback passes, which it has already checked is Unit.
 */
package com.solrerio.blesdk.device

internal class NotifyMusicEventResultRunnable(
    private val callback: NotifyMusicEventCallback,
    private val value: Any?
) : Runnable {

    override fun run() {
        callback.progressTask.resolve(value)
    }
}
