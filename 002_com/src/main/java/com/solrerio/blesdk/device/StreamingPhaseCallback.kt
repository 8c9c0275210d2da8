package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

/**
 * Holds no state, so one shared object serves every streaming phase.
 */
internal object StreamingPhaseCallback : (Phase) -> Unit {
    // Nothing to do when the streaming phase completes.
    override fun invoke(phase: Phase) {}
}
