package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase

/**
 * A shared no-op callback. Because it holds no state, one instance can serve every phase.
 */
internal object StreamingPhaseCallback : (Phase) -> Unit {

    override fun invoke(phase: Phase) {
        // The executed phase is ignored.
    }
}
