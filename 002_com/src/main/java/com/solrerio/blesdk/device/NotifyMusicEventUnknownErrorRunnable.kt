/*
 * Rejects the task with UNKNOWN_ERROR after a phase succeeded without a Unit result.
 */
package com.solrerio.blesdk.device

internal class NotifyMusicEventUnknownErrorRunnable(
    private val callback: NotifyMusicEventCallback
) : Runnable {

    override fun run() {
        callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
