/*
 * Resolves the send-app-notification progress task with the phase's Unit result when run.
 */
package com.solrerio.blesdk.device

internal class SendAppNotificationValueRunnable(val parent: SendAppNotificationPhaseCallback, val value: Any) : Runnable {

    override fun run() {
        parent.progressTask.resolve(value)
    }
}
