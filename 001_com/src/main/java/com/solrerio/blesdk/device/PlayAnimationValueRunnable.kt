/*
 * Resolves the play-animation progress task with the Unit result of a successful phase.
 */
package com.solrerio.blesdk.device

internal class PlayAnimationValueRunnable(private val outer: PlayAnimationPhaseCallback,
                                          private val value: Any) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
