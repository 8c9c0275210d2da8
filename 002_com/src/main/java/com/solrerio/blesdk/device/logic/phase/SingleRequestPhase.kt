/*
 * Runs exactly one Request as a phase and derives the resources it needs from the request's
 * concrete type. At construction, resourceTypes merges the base class's required resources with
 * those mapped from the request type, and requiredResources returns that stored list. onStart
 * executes the request, hands the executed request to the overridable onRequestExecuted hook and
 * finishes the phase with the request's result. Because onStart is final, subclasses customise
 * behaviour only through onRequestExecuted.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.obfuscated.FileTransferRequest
import com.solrerio.blesdk.obfuscated.FileTransferRequest2
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.AuthenticationRequest
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.ConnectRequest
import com.solrerio.blesdk.obfuscated.CustomCommandRequest
import com.solrerio.blesdk.obfuscated.DeviceConfigRequest
import com.solrerio.blesdk.obfuscated.DisconnectRequest
import com.solrerio.blesdk.obfuscated.FileControlRequest
import com.solrerio.blesdk.obfuscated.LegacyCloseCurrentActivityFileRequest
import com.solrerio.blesdk.obfuscated.LegacyFileControlRequest
import com.solrerio.blesdk.obfuscated.NotifyAppNotificationEventRequest
import com.solrerio.blesdk.obfuscated.NotifyMusicEventRequest
import com.solrerio.blesdk.obfuscated.ResponseMatchingCommandRequest
import com.solrerio.blesdk.obfuscated.SendAsyncEventAckRequest
import com.solrerio.blesdk.obfuscated.merge

import java.util.ArrayList

import org.json.JSONObject

open class SingleRequestPhase(peripheral: Peripheral,
                              delegate: Phase.PhaseDelegate,
                              id: PhaseId,
                              val request: Request) : Phase(peripheral, delegate, id) {

    // MARK: - Private Method
    private fun resolveResourceTypes(): ArrayList<ResourceType> {
        // A set, so when a ResponseMatchingCommandRequest uses one resource type for both request
        // and response it is listed once; mutableSetOf keeps insertion order.
        val resourceTypes = mutableSetOf<ResourceType>()
        // The is checks run top to bottom, so a request matching several branches gets only the
        // first branch's resources.
        when(request) {
            is ConnectRequest, is DisconnectRequest -> {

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
                // Custom commands lock whichever resource their target characteristic belongs to.
                resourceTypes.add(request.characteristicId.resourceType)
            }
            is ResponseMatchingCommandRequest -> {
                resourceTypes.add(request.getRequestCharacteristicId().resourceType)
                resourceTypes.add(request.getResponseCharacteristicId().resourceType)
            }
            else -> {
                // Any request type not listed falls back to DEVICE_INFORMATION.
                resourceTypes.add(ResourceType.DEVICE_INFORMATION)
            }
        }
        return ArrayList(resourceTypes)
    }

    /**
     * Called with the executed request before the phase finishes, so subclasses can read values
     * out of it.
     */
    open fun onRequestExecuted(request: Request) {
        // no-op
    }

    // MARK: - Private Field
    private val resourceTypes: ArrayList<ResourceType> = CollectionUtils.merge(super.requiredResources, resolveResourceTypes())

    // MARK: - Overridden Method
    override val requiredResources: ArrayList<ResourceType>
        get() {
        // The same list instance is returned on every call, since it is built once at
        // construction.
        return resourceTypes
    }

    final override fun onStart() {
        executeRequest(request, {
            onRequestExecuted(it)
        }, {
            // no-op
        }, { _, _ -> }, {
            finishWithRequestResult(it.result)
        })
    }

    override val logOption: JSONObject
        get() {
        return super.logOption.let {
            // The request's start extra data is merged into the base log options.
            it.merge(request.getStartExtraData())
        }
    }
}
