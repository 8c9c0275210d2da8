/*
 * Runs one Request as a phase. The resources it needs are derived once from the request's concrete
 * type and merged with the base Phase's. onStart, which subclasses cannot override, executes the
 * request and finishes with its result. Subclasses can observe the executed request through
 * onRequestExecuted, and log options merge the base options with the request's start extra data.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.resource.ResourceType
import org.json.JSONObject

/**
 * A phase that executes a given request.
 */
internal open class RequestPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseId: PhaseId,
    private val request: Request
) : Phase(peripheral, delegate, phaseId) {
    /**
     * Built once at construction, so getRequiredResources returns the same list each time; request
     * is already set here because constructor properties are assigned before body initializers
     * run.
     */
    private val resourceTypes = combine(
        super.getRequiredResources(),
        resolveResourceTypes()
    )

    private fun resolveResourceTypes(): ArrayList<ResourceType> {
        // A set drops duplicates: if both characteristics of a ResponseMatchingCommandRequest map
        // to the same ResourceType, only one entry results.
        val resourceTypes = mutableSetOf<ResourceType>()

        // The first matching branch wins; ReadRssiRequest and AsyncEventRequest add nothing, and
        // any unlisted request type falls back to DEVICE_INFORMATION.
        when (request) {
            is ReadRssiRequest, is AsyncEventRequest -> {
            }
            is DeviceConfigRequest -> {
                resourceTypes.add(ResourceType.DEVICE_CONFIG)
            }
            is FileTransferRequest2 -> {
                resourceTypes.add(ResourceType.FILE_CONFIG)
                resourceTypes.add(ResourceType.TRANSFER_DATA)
            }
            is FileTransferRequest -> {
                resourceTypes.add(ResourceType.TRANSFER_DATA)
            }
            is FileControlRequest -> {
                resourceTypes.add(ResourceType.FILE_CONFIG)
            }
            is LegacyFileControlRequest, is LegacyCloseCurrentActivityFileRequest -> {
                resourceTypes.add(ResourceType.FILE_CONFIG)
                resourceTypes.add(ResourceType.TRANSFER_DATA)
            }
            is AuthenticationRequest -> {
                resourceTypes.add(ResourceType.AUTHENTICATION)
            }
            is NotifyAppNotificationEventRequest, is NotifyMusicEventRequest, is SendAsyncEventAckRequest -> {
                resourceTypes.add(ResourceType.ASYNC)
            }
            is CustomCommandRequest -> {
                resourceTypes.add(request.characteristicId2.resourceType)
            }
            is ResponseMatchingCommandRequest -> {
                resourceTypes.add(request.requestCharacteristicId.resourceType)
                resourceTypes.add(request.responseCharacteristicId.resourceType)
            }
            else -> {
                resourceTypes.add(ResourceType.DEVICE_INFORMATION)
            }
        }
        return ArrayList(resourceTypes)
    }

    override fun getRequiredResources(): ArrayList<ResourceType>? {
        return resourceTypes
    }

    override fun getLogOption(): JSONObject {
        return combine(
            super.getLogOption(),
            request.getStartExtraData()
        )
    }

    open fun onRequestExecuted(request: Request) {}

    final override fun onStart() {
        // The failure callback does nothing; the phase ends from the completion callback, which
        // hands the request's result to finishWithRequestResult.
        executeRequest(
            request = request,
            actionOnRequestExecuted = { onRequestExecuted(it) },
            actionOnRequestFailed = {},
            actionOnRequestCompleted = { finishWithRequestResult(it.result) }
        )
    }
}
