/*
 * Resolves the stop-workout-session progress task with the phase's Unit result when run.
 */
package com.solrerio.blesdk.device

internal class StopWorkoutSessionSuccessTask(
    private val handler: StopWorkoutSessionResultHandler,
    private val value: Any
) : Runnable {
    override fun run() {
        handler.progressTask.resolve(value)
    }
}
