/*
 * Resolves the authentication progress task with the phase's ByteArray result when run.
 */
package com.solrerio.blesdk.device

internal class AuthenticationSuccessTask(
    private val handler: AuthenticationResultHandler,
    private val value: Any
) : Runnable {
    override fun run() {
        handler.progressTask.resolve(value)
    }
}
