/*
 * Rejects the authentication task with UNKNOWN_ERROR when a successful phase yields no ByteArray.
 */
package com.solrerio.blesdk.device

internal class AuthenticationUnknownErrorTask(private val handler: AuthenticationResultHandler) : Runnable {
    override fun run() {
        handler.progressTask.reject(FeatureError(FeatureErrorCode.UNKNOWN_ERROR))
    }
}
