/*
 * Rejects the task with UNKNOWN_ERROR when a successful phase returned something other than Unit.
 */
package com.solrerio.blesdk.device

internal class MoveHandsUnknownErrorRunnable(private val callback: MoveHandsCallback) : Runnable {

    override fun run() {
        callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
