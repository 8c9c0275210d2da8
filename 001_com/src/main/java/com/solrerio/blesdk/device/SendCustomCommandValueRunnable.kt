/*
 * Resolves the custom-command callback's progress task with the stored value when run.
 */
package com.solrerio.blesdk.device

internal class SendCustomCommandValueRunnable(val parent: SendCustomCommandPhaseCallback, val value: Any) : Runnable {

    override fun run() {
        parent.progressTask.resolve(value)
    }
}
