/*
 * Stops the device's current workout session by running a StopCurrentWorkoutSessionRequest and
 * finishing with its result, and it requires DEVICE_CONFIG on top of the base resources. The phase
 * UUID defaults to a fresh random UUID string, so each instance gets its own id unless one is
 * passed in.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.device.logic.resource.ResourceType
import java.util.UUID

/**
 * A phase that stops the current workout session.
 */
internal class StopWorkoutSessionPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseUuid: String = UUID.randomUUID().toString()
) : Phase(
    peripheral,
    delegate,
    PhaseId.STOP_CURRENT_WORKOUT_SESSION,
    phaseUuid
) {
    private val resourceTypes = ListsKt.combine(
        super.requiredResources,
        arrayListOf(ResourceType.DEVICE_CONFIG)
    )

    override val requiredResources: ArrayList<ResourceType>
        get() {
        return resourceTypes
    }

    override fun onStart() {
        sendStopWorkoutSessionRequest()
    }

    private fun sendStopWorkoutSessionRequest() {
        // The success and error callbacks do nothing; the phase finishes only from the done
        // callback.
        executeRequest(
            request = StopCurrentWorkoutSessionRequest(peripheral),
            actionOnSuccess = { },
            actionOnError = { },
            actionOnDone = { finishWithRequestResult(it.result) }
        )
    }
}
