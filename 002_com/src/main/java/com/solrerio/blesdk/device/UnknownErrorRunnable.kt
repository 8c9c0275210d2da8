/*
 * Rejects the callback's progress task with UNKNOWN_ERROR when run on the handler.
 */
package com.solrerio.blesdk.device

class UnknownErrorRunnable(private val callback: VerifySecretKeyPhaseCallback) : Runnable {
    override fun run() {
        callback.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
