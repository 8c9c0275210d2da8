/*
 * Fails the move-hands task with an unknown feature error through onError.
 */
package com.solrerio.blesdk.device

internal class MoveHandsUnknownErrorRunnable(private val outer: MoveHandsPhaseCallback) : Runnable {
    override fun run() {
        outer.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
