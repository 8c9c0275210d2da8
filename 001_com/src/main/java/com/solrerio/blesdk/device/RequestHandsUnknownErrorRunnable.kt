/*
 * Rejects the request-hands task with UNKNOWN_ERROR when a successful phase yields an unexpected
 * result.
 */
package com.solrerio.blesdk.device

internal class RequestHandsUnknownErrorRunnable(val parent: RequestHandsPhaseCallback) : Runnable {

    override fun run() {
        parent.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
