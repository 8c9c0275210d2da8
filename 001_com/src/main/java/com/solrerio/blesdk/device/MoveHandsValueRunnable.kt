/*
 * Resolves the move-hands progress task with the Unit result of a successful phase.
 */
package com.solrerio.blesdk.device

internal class MoveHandsValueRunnable(private val outer: MoveHandsPhaseCallback,
                                      private val value: Any) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
