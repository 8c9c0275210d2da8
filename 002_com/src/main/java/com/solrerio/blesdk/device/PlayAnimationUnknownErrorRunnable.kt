/*
 * Rejects the task with UNKNOWN_ERROR when the phase succeeded but its result was not Unit.
 */
package com.solrerio.blesdk.device

internal class PlayAnimationUnknownErrorRunnable(private val callback: PlayAnimationCallback) : Runnable {

    override fun run() {
        callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
