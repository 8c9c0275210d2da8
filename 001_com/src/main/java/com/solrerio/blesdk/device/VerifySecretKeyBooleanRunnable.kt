/*
 * Resolves VerifySecretKeyLambda's ProgressTask with the Boolean a successful phase produced.
 */
package com.solrerio.blesdk.device

class VerifySecretKeyBooleanRunnable(
    val outer: VerifySecretKeyLambda,
    val value: Any?
) : Runnable {
    override fun run() {
        outer.progressTask.resolve(value)
    }
}
