/*
 * Rejects the progress task held by the InternalConnectHidCallback with a FeatureError whose code
 * is UNKNOWN_ERROR.
 */
package com.solrerio.blesdk.device

internal class InternalConnectHidUnknownErrorRunnable(val callback: InternalConnectHidCallback) :
    Runnable {
    override fun run() {
        callback.progressTask.reject(
            FeatureError(FeatureErrorCode.UNKNOWN_ERROR)
        )
    }
}
