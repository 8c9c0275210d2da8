/*
 * Opens an async-event stream on the peripheral and forwards each incoming AsyncEvent to a
 * callback registered with setActionOnEventReceived, which returns the phase so calls can be
 * chained. It declares an empty resource list. The phase finishes with SUCCESS when the request
 * succeeds, or with the request's result on error. Peripheral state changes, including
 * DISCONNECTED, are ignored.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.asyncevent.AsyncEvent
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.resource.ResourceType

/**
 * A phase that sends the request and delegates incoming events.
 */
internal class StreamingPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate
) : Phase(peripheral, delegate, PhaseId.STREAMING) {
    private val resourceTypes = arrayListOf<ResourceType>()

    /**
     * Read at each event rather than captured at start, so a callback set after onStart still
     * receives later events; events that arrive while it is null are dropped.
     */
    private var actionOnEventReceived: ((AsyncEvent) -> Unit)? = null

    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override fun onStart() {
        startStreaming()
    }

    override fun onPeripheralStateChanged(newState: Peripheral.State) {
        when (newState) {
            Peripheral.State.DISCONNECTED -> {
            }
            else -> {
            }
        }
    }

    fun setActionOnEventReceived(actionOnEventReceived: (AsyncEvent) -> Unit): StreamingPhase {
        this.actionOnEventReceived = actionOnEventReceived
        return this
    }

    private fun startStreaming() {

        executeRequest(
            request = AsyncEventRequest(peripheral).setOnAsyncEvent { actionOnEventReceived?.invoke(it) },
            actionOnSuccess = { finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS)) },
            actionOnError = { finishWithRequestResult(it.result) },
        )
    }
}
