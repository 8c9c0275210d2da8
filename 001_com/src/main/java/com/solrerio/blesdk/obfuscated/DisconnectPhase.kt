/*
 * Sends one disconnect request when started and finishes with that request's result once it is
 * done; the other two callbacks are empty, so only the done callback decides the outcome.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId

class DisconnectPhase(peripheral: Peripheral, delegate: PhaseDelegate) : Phase(peripheral, delegate, id = PhaseId.DISCONNECT) {
    override fun onStart() {
        disconnect()
    }

    private fun disconnect() = executeRequest(DisconnectRequest(peripheral), {

    }, {

    }, actionOnDone = {
        finishWithRequestResult(it.result)
    })
}
