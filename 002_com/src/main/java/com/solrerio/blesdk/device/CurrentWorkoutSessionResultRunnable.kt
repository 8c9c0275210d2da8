/*
 * Resolves the workout session callback's progress task with the given value.
 */
package com.solrerio.blesdk.device

class CurrentWorkoutSessionResultRunnable(
    val callback: CurrentWorkoutSessionPhaseCallback,
    val value: Any
) : Runnable {
    override fun run() {
        callback.progressTask.resolve(value)
    }
}
