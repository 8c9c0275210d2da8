/*
 * Rejects the progress task with UNKNOWN_ERROR when success came without a WorkoutSession.
 */
package com.solrerio.blesdk.device

class CurrentWorkoutSessionUnknownErrorRunnable(
    val callback: CurrentWorkoutSessionPhaseCallback
) : Runnable {
    override fun run() {
        callback.progressTask.reject(
            FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
        )
    }
}
