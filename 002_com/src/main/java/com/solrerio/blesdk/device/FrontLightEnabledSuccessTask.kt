/*
 * Resolves the front-light handler's progress task with the stored value when run.
 */
package com.solrerio.blesdk.device

class FrontLightEnabledSuccessTask(val phaseHandler: FrontLightEnabledPhaseHandler, private val value: Any?) : Runnable {

    override fun run() {
        phaseHandler.progressTask.resolve(value)
    }
}
