/*
 * Resolves the given StopSessionPhaseHandler's progress task with the value captured at
 * construction.
 */
package com.solrerio.blesdk.device

internal class StopCurrentWorkoutSessionSuccessRunnable(private val outer: StopSessionPhaseHandler, private val value: Any) :
    Runnable {

    override fun run() {
        outer.progressTask.resolve(value)
    }
}
