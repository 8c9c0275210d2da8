/*
 * Resolves the callback's progress task with the given value when run on the handler.
 */
package com.solrerio.blesdk.device

class ProgressValueRunnable(private val callback: VerifySecretKeyPhaseCallback, private val value: Any) :
    Runnable {
    override fun run() {
        callback.progressTask.resolve(value)
    }
}
