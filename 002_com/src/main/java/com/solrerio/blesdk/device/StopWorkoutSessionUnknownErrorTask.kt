/*
 * Rejects the stop-workout-session task with UNKNOWN_ERROR when a successful phase yields no Unit.
 */
package com.solrerio.blesdk.device

internal class StopWorkoutSessionUnknownErrorTask(private val handler: StopWorkoutSessionResultHandler) : Runnable {
    override fun run() {
        handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
