/*
 * Fails the RSSI-read task with an unknown feature error through reject.
 */
package com.solrerio.blesdk.device

internal class ReadRssiUnknownErrorRunnable(private val outer: ReadRssiPhaseCallback) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
