/*
 * Sends an acknowledgement for one asynchronous device event and ends the phase with that
 * request's result, whether it succeeded or failed. The event is also written into the phase's log
 * options.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.asyncevent.AsyncEvent
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.SendAsyncEventAckRequest
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

class SendAsyncEventAckPhase(
        peripheral: Peripheral,
        delegate: Phase.PhaseDelegate,
        val asyncEvent: AsyncEvent
) : Phase(peripheral, delegate, PhaseId.SEND_ASYNC_EVENT_ACK) {

    override fun onStart() {
        // Success and error are ignored; the phase finishes once the request completes either way.
        executeRequest(SendAsyncEventAckRequest(peripheral, asyncEvent), {}, {},
                actionOnDone = { executedRequest ->
                    finishWithRequestResult(executedRequest.result)
                })
    }

    /**
     * Extends the parent's log options with the acknowledged event's JSON under the device-event
     * key, rebuilt on each read.
     */
    override val logOption: JSONObject
        get() = JsonUtils.put(super.logOption, JSONKey.DEVICE_EVENT, asyncEvent.toJSONObject())

    /**
     * Computed once at construction by adding the ASYNC resource to the parent's list.
     */
    override val requiredResources: ArrayList<ResourceType> =
            CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.ASYNC))

}
