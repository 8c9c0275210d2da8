/*
 * Sends one StopCurrentWorkoutSessionRequest and finishes the phase with that request's result,
 * ignoring the intermediate callbacks. It adds DEVICE_CONFIG to the base class's required
 * resources, computed once at construction. phaseUuid defaults to a fresh random UUID, and a
 * caller can pass one in to share it.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.StopCurrentWorkoutSessionRequest

import java.util.ArrayList
import java.util.UUID

class StopCurrentWorkoutSessionPhase(peripheral: Peripheral,
                                     delegate: Phase.PhaseDelegate,
                                     phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.STOP_CURRENT_WORKOUT_SESSION, phaseUuid) {

    // MARK: - Private Method
    private fun stopCurrentWorkoutSession() {
        executeRequest(StopCurrentWorkoutSessionRequest(peripheral), {
            // no-op
        }, {
            // no-op
        }, { _, _ -> }, {
            // The request's result becomes the phase result unchanged, with no result data of its
            // own.
            finishWithRequestResult(it.result)
        })
    }

    // MARK: - Private Field
    private val resourceTypes: ArrayList<ResourceType> = CollectionUtils.merge(super.requiredResources, arrayListOf(ResourceType.DEVICE_CONFIG))

    // MARK: - Overridden Method
    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override fun onStart() {
        stopCurrentWorkoutSession()
    }

}
