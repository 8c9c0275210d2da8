/*
 * Rejects the task with UNKNOWN_ERROR when a successful phase yields no String.
 */
package com.solrerio.blesdk.device

internal class OtaUnknownErrorRunnable(private val callback: OtaCallback) : Runnable {

    override fun run() {
        callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
