/*
 * Fails the music-event task with an unknown feature error through onError.
 */
package com.solrerio.blesdk.device

internal class NotifyMusicEventUnknownErrorRunnable(private val outer: NotifyMusicEventPhaseCallback) : Runnable {
    override fun run() {
        outer.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
