/*
 * Fails the OTA task with an unknown feature error through onError.
 */
package com.solrerio.blesdk.device

internal class OtaUnknownErrorRunnable(private val outer: OtaPhaseCallback) : Runnable {
    override fun run() {
        outer.progressTask.onError(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
