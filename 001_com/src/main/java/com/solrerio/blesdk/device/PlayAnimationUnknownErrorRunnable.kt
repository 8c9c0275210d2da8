/*
 * Fails the play-animation task with an unknown feature error through onError.
 */
package com.solrerio.blesdk.device

internal class PlayAnimationUnknownErrorRunnable(private val outer: PlayAnimationPhaseCallback) : Runnable {
    override fun run() {
        outer.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
