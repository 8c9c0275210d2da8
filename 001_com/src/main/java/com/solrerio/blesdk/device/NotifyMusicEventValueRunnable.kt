/*
 * Resolves the music-event progress task on the handler with the phase's Unit result.
 */
package com.solrerio.blesdk.device

internal class NotifyMusicEventValueRunnable(private val outer: NotifyMusicEventPhaseCallback,
                                             private val value: Any) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
