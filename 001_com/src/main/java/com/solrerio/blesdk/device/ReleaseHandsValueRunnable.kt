/*
 * Resolves the release-hands progress task with the phase's Unit result when run.
 */
package com.solrerio.blesdk.device

internal class ReleaseHandsValueRunnable(val parent: ReleaseHandsPhaseCallback, val value: Any) : Runnable {

    override fun run() {
        parent.progressTask.resolve(value)
    }
}
