/*
 * Runnable that resolves the parent's progress task with the stored result.
 */
package com.solrerio.blesdk.device

class MoveHandsValidateAndRunPhaseRunnable(
    val parent: MoveHandsValidateAndRunPhase,
    val result: Any?
) : Runnable {

    override fun run() {
        parent.progressTask.resolve(result)
    }
}
