package com.solrerio.blesdk.device

/**
 * Reports UNKNOWN_ERROR when execute() returned something other than the expected type.
 */
internal class InternalConnectHidUnknownErrorRunnable(private val callback: InternalConnectHidCallback) : Runnable {

    override fun run() {
        callback.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
