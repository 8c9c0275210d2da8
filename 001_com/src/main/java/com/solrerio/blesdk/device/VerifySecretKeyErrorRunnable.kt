/*
 * Rejects VerifySecretKeyLambda's ProgressTask with an UNKNOWN_ERROR FeatureError when a
 * successful phase yields no Boolean.
 */
package com.solrerio.blesdk.device

class VerifySecretKeyErrorRunnable(
    val outer: VerifySecretKeyLambda
) : Runnable {
    override fun run() {
        outer.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
